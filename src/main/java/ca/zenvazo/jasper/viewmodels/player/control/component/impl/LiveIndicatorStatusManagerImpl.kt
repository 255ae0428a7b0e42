/*
 * Derives whether live playback is at the live edge from the player's live flag, linear-playback
 * requirement, timestamp and media duration. A shared nearLiveEdge stream compares the distance to
 * the end of the media with a threshold, and both public streams switch onto it only while the
 * content is live. The TV variant additionally latches the result on web TV while playing.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager as LiveIndicatorStatusManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class LiveIndicatorStatusManagerImpl(
    korePlayerProperties: KorePlayerProperties,
) : LiveIndicatorStatusManager {
    /**
     * Threshold from the live buffer configuration, read once at construction and converted from
     * milliseconds to a Duration.
     */
    private val liveEdgeThreshold =
        getLiveEdgeThresholdInMillisecondsOrDefault(korePlayerProperties.configuration.playerConfiguration?.liveBuffer).toDuration(DurationUnit.MILLISECONDS)

    /**
     * Duration emissions without a value are filtered out before combining.
     */
    private val nearLiveEdge = korePlayerProperties.roundedNetTimestamp
        .safeCombine(korePlayerProperties.mediaDuration.filterNotNull { it.value })
        .map { (timestamp, duration) ->
            (duration - timestamp).absoluteValue < minOf(duration, liveEdgeThreshold)
        }.distinctUntilChanged()

    /**
     * distinctUntilChanged on the pair keeps switchMap from resubscribing to nearLiveEdge when
     * neither flag changed.
     */
    override val isOnLiveEdge = korePlayerProperties.isLive
        .safeCombine(
            korePlayerProperties.requiresLinearPlayback
        )
        .distinctUntilChanged()
        .switchMap { (isLive, requiresLinearPLayback) ->
            if (isLive) {
                // Live content that requires linear playback is always treated as being at the
                // live edge.
                if (requiresLinearPLayback) {
                    just(true)
                } else {
                    nearLiveEdge
                }
            } else {
                just(false)
            }
        }
        .distinctUntilChanged()
        .shared()

    override val tvIsOnLiveEdge =
        korePlayerProperties.isLive.switchMap { isLive ->
            if (isLive) {
                // Each player state change resubscribes, so on web TV any latch restarts from
                // false when the state changes.
                korePlayerProperties.playerState.switchMap { state ->
                    latchLiveEdgeOnWebTv(
                        korePlayerProperties,
                        nearLiveEdge,
                        state,
                    )
                }
            } else {
                just(false)
            }
        }.distinctUntilChanged().shared()

    private companion object {
        // On web TV while playing, once the live edge has been reached it stays reported as reached
        private fun latchLiveEdgeOnWebTv(
            korePlayerProperties: KorePlayerProperties,
            nearLiveEdge: Publisher<Boolean>,
            state: JasperPlayerState,
        ): Publisher<Boolean> = if (korePlayerProperties.platformInformation.platform == JasperPlatform.WEB_TV && state == JasperPlayerState.PLAYING) {
            // The scan keeps true once any true arrives: inputs false, true, false yield false,
            // true, true.
            nearLiveEdge.scan(false) { reached, isNear -> reached || isNear }
        } else {
            nearLiveEdge
        }
    }
}
