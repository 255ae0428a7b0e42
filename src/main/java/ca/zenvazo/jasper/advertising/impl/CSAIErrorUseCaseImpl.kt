/*
 * Detects client-side ad stalls: while the player is in an ad state, it arms a timer for the ad's
 * remaining time plus a configured stall timeout. If none of the inputs change before the timer
 * ends, it discards the ad break and publishes a non-critical ad error telemetry event. Any change
 * to the play flag, remaining time or ad position restarts or cancels the timer. Nothing happens
 * until monitorAdStalls is called, and the subscription lasts as long as the given
 * CancellableManager.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIErrorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CSAIErrorUseCaseImpl(
    configuration: JasperConfigurationProvider,
    private val playerState: Publisher<JasperPlayerState>,
    private val adDuration: Publisher<Long>,
    private val adPosition: Publisher<Int>,
    private val adCurrentTime: Publisher<Long>,
    private val discardAdBreak: () -> Unit,
    private val telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>
) : CSAIErrorUseCase {
    /**
     * Null when the setting is missing, zero or negative; a null value turns stall monitoring off.
     */
    private val stallTimeoutInSeconds = configuration.advertisingConfiguration?.videoAd?.csai?.stallTimeoutInSeconds?.takeIf { it > 0 }

    override fun monitorAdStalls(cancellableManager: CancellableManager) {
        // When there is no positive timeout, no subscription is made and monitorAdStalls does
        // nothing.
        stallTimeoutInSeconds?.let { stallTimeoutInSeconds ->
            playerState
                .map { isAdPlayingState(it) }
                .safeCombine(adDuration, adPosition, adCurrentTime)
                .map { toAdBreakInfo(it) }
                .distinctUntilChanged()
                .switchMap { (isPlayingAd, adRemainingTimeInSeconds) ->
                    // While an ad plays, emit once the remaining ad time plus the stall timeout has elapsed
                    (if (isPlayingAd) SingleTimerPublisher((adRemainingTimeInSeconds + stallTimeoutInSeconds).coerceAtLeast(0L).toDuration(DurationUnit.SECONDS)) else false.just())
                }
                .distinctUntilChanged()
                .subscribe(cancellableManager) { stalled -> onStallDetected(this, stallTimeoutInSeconds, stalled) }
        }
    }

    /**
     * Equality covers all three fields, so the first distinctUntilChanged restarts the timer when
     * any of them changes, even though switchMap reads only the first two. Because the current
     * time moves during normal playback, the timer only runs out when the values stop changing.
     */
    private data class AdBreakInfo(val isPlayingAd: Boolean, val adRemainingTimeInSeconds: Long, val adPosition: Int)

    companion object {
        /**
         * Remaining time is duration minus current time, read in seconds: duration 30 and current
         * 10 give 20, and with a 5 second timeout the timer is set to 25 seconds. If current time
         * passes duration, the value goes negative, and coerceAtLeast(0) keeps the timer from
         * becoming negative, for example -8 + 5 becomes 0.
         */
        private fun toAdBreakInfo(playerSnapshot: NTuple4<Boolean, Long, Int, Long>) =
            AdBreakInfo(
                isPlayingAd = playerSnapshot.first,
                adRemainingTimeInSeconds = playerSnapshot.second - playerSnapshot.fourth,
                adPosition = playerSnapshot.third
            )

        /**
         * This lives in the companion object, so the instance is passed in to reach discardAdBreak
         * and the telemetry subject. A false value does nothing, and the ad break is discarded
         * before the error event is published.
         */
        private fun onStallDetected(thisRef: CSAIErrorUseCaseImpl, stallTimeoutInSeconds: Int, stalled: Boolean) {
            if (stalled) {
                thisRef.discardAdBreak()
                thisRef.telemetryEventPublisher.value = JasperPlatformAdErrorTelemetryEvent(
                    JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR,
                    JasperPlatformAdErrorTelemetryEventProperties(
                        "CSAI stall",
                        null,
                        "Ad has stall after $stallTimeoutInSeconds seconds"
                    )
                )
            }
        }

        /**
         * Buffering counts as playing, so an ad that stays in buffering is still timed and can be
         * reported as stalled.
         */
        private fun isAdPlayingState(playerState: JasperPlayerState): Boolean {
            return playerState == JasperPlayerState.PLAYING_AD ||
                playerState == JasperPlayerState.BUFFERING_AD
        }
    }
}
