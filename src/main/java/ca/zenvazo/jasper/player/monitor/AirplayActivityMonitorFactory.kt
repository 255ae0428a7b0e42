/*
 * Builds the AirPlay activity monitors for a player from its shared error subject and its state
 * publishers. Only the iOS branch adds anything: one DisabledAirPlayActivityMonitor and one
 * OfflineAirPlayActivityMonitor, both given the same jasperPlayerError subject. Every other
 * platform gets an empty list.
 */
package ca.zenvazo.jasper.player.monitor

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.monitor.impl.DisabledAirPlayActivityMonitor
import ca.zenvazo.jasper.player.monitor.impl.OfflineAirPlayActivityMonitor

import com.dralanor.trikot.streams.reactive.BehaviorSubject

import org.reactivestreams.Publisher

object AirplayActivityMonitorFactory {

    /**
     * Nullable publishers are narrowed with filterNotNull before they are handed over, so the
     * monitors never receive null isLive, metadata or session values. playbackSession reaches only
     * the offline monitor, and configuration is passed on still nullable.
     */
    internal fun buildAirPlayActivityMonitors(
        platform: JasperPlatform,
        jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
        isAirPlayStreaming: Publisher<Boolean>,
        playbackSession: Publisher<JasperPlaybackSession?>,
        isLive: Publisher<Boolean?>,
        configuration: JasperConfigurationProvider?,
        contentMetadata: Publisher<JasperContentMetadata?>,
        reloadWithContext: (JasperPlaybackSessionContext) -> Unit
    ): List<AirPlayActivityMonitor> = mutableListOf<AirPlayActivityMonitor>().apply {

        // AirPlay monitors only apply to iOS
        fun isIosPlatform(platform: JasperPlatform) =
            platform == JasperPlatform.IOS

        // For any platform other than IOS this block is skipped and the empty list is returned.
        if (isIosPlatform(platform)) {
            add(
                DisabledAirPlayActivityMonitor(
                    jasperPlayerError,
                    isAirPlayStreaming,
                    isLive.filterNotNull { it },
                    configuration,
                    contentMetadata.filterNotNull { it },
                    reloadWithContext
                )
            )
            // Added after the disabled monitor, so it is the second element of the returned list.
            add(
                OfflineAirPlayActivityMonitor(
                    jasperPlayerError, isAirPlayStreaming, playbackSession.filterNotNull { it }
                )
            )
        }
    }
}
