/*
 * Sets the platform player's ad volume for client-side ad breaks to the configured percentage, or
 * to zero while the player is muted. handleAdsVolume reads the percentage once, then subscribes to
 * ad events under the caller's manager and, on each CSAI AD_BREAK_STARTED event, reads the mute
 * state once before setting the volume.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdsVolumeUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class CSAIAdsVolumeUseCaseImpl(
    private val configuration: JasperConfigurationProvider,
    private val adEvent: Publisher<JasperAdEvent>,
    private val isMuted: Publisher<Boolean>,
    private val setPlatformPlayerAdsVolume: (volume: Double) -> Unit,
) : CSAIAdsVolumeUseCase {
    override fun handleAdsVolume(cancellableManager: CancellableManager) {
        val volumePercent =
            configuration.advertisingConfiguration
                ?.videoAd
                ?.csai
                ?.volumePercentage
                ?: return

        // A missing percentage or exactly 100 leaves the volume untouched and subscribes to
        // nothing.
        if (volumePercent == 100) return

        adEvent
            .filter { it.adContent.insertionType == JasperAdInsertionType.CSAI }
            .subscribe(cancellableManager) { adEvent ->
                if (adEvent.type != JasperAdEventType.AD_BREAK_STARTED) return@subscribe

                Promise.from(isMuted, cancellableManager).onSuccess { isMuted ->
                    val volume = if (isMuted) 0.0 else (volumePercent / 100.0)
                    setPlatformPlayerAdsVolume(volume)
                }
            }
    }
}
