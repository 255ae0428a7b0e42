package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.api.config.models.getFrequencyDuringAdsInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getFrequencyDuringPlaybackInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * An utility class that is used to control the playback pulse strategy for the mParticle analytics
 * provider.
 *
 * It uses the player, application and casting states in order to control the pulse strategy to use based
 * on these parameters.
 *
 * @param playerState the current state of the player
 * @param isCasting true if the application is currently casting, false otherwise
 * @param applicationState the current state of the application
 * @param pulseConfiguration the configuration to use to control the pulse strategy
 * @param timerFactory the trikot foundation timer factory to use to create the pulse timers
 * @param onPulse a callback that is invoked when the playback state requires a pulse, configured
 *   with the mParticle pulse configuration
 */
internal class JasperMParticlePulseTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val pulseConfiguration: JasperMParticleAnalyticsPulseConfiguration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private var onPulse: (() -> Unit)?
) {

    /**
     * At most one timer runs at a time, because starting either timer cancels the other.
     */
    private val adTimer = atomic<Timer?>(null)
    private val playbackTimer = atomic<Timer?>(null)

    private fun cancelTimers() {
        adTimer.value?.cancel()
        adTimer.value = null
        playbackTimer.value?.cancel()
        playbackTimer.value = null
    }

    private fun notifyPulse() {
        onPulse?.invoke()
    }

    private fun startAdPulses() {
        // An early return while an ad timer exists keeps repeated ad states from restarting the
        // interval.
        if (adTimer.value != null) return
        playbackTimer.value?.cancel()
        playbackTimer.value = null
        adTimer.value = timerFactory.repeatable(
            pulseConfiguration.getFrequencyDuringAdsInSecondsOrDefault().toDuration(DurationUnit.SECONDS),
            ::notifyPulse
        )
    }

    /**
     * An existing playback timer is kept, so its interval is not reset by repeated active states.
     */
    private fun startPlaybackPulses() {
        if (playbackTimer.value != null) return
        adTimer.value?.cancel()
        adTimer.value = null
        playbackTimer.value = timerFactory.repeatable(
            pulseConfiguration.getFrequencyDuringPlaybackInSecondsOrDefault().toDuration(DurationUnit.SECONDS),
            ::notifyPulse
        )
    }

    private fun subscribeToState(cancellableManager: CancellableManager) {
        playerState.safeCombine(
            applicationState,
            isCasting
        ).subscribe(cancellableManager) { (playerState, applicationState, isCasting) ->
            val shouldPulse = (applicationState == ApplicationState.FOREGROUND || playerState.isPlaying || playerState.isPlayingAd)
            // In the background, pulses need playback or an ad. In the foreground, any state
            // qualifies. Casting always cancels both timers.
            if (shouldPulse && !isCasting) {
                // Ads take priority over active playback. When neither applies, any running timer
                // is left unchanged.
                if (playerState.isPlayingAd) {
                    startAdPulses()
                } else if (playerState.isActive) {
                    startPlaybackPulses()
                }
            } else {
                cancelTimers()
            }
        }
    }

    fun destroy() {
        // onPulse is cleared before cancelling, so a tick that fires during teardown does nothing.
        onPulse = null
        cancelTimers()
    }

    fun track(cancellableManager: CancellableManager) {
        // With pulses disabled, nothing subscribes and no timer is ever created.
        if (!pulseConfiguration.isEnabled()) return
        // This drops timers left by an earlier track call before subscribing again.
        cancelTimers()
        subscribeToState(cancellableManager)
    }
}
