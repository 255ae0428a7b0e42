package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.api.config.models.frequencyDuringAdsInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.frequencyDuringPlaybackInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlayerState

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration.Companion.seconds

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Tracker that manages mParticle pulse analytics timers.
 *
 * This tracker handles:
 * - Playback pulse events (periodic events during content playback)
 * - Ad pulse events (periodic events during ad playback)
 * - Timer management for ad and playback contexts
 *
 * @property playerState Publisher of player state changes
 * @property applicationState Publisher of application lifecycle state changes
 * @property pulseConfiguration Pulse analytics configuration
 * @property timerFactory Factory for creating timers
 * @property onPulse Callback invoked when a pulse event should be recorded
 */
internal class MParticlePulseTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val applicationState: Publisher<ApplicationState>,
    private val pulseConfiguration: JasperMParticleAnalyticsPulseConfiguration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private var onPulse: (() -> Unit)?,
) {
    private var adTimer by atomic<Timer?>(null)
    private var playbackTimer by atomic<Timer?>(null)

    /**
     * Sets up observation of player and application state changes for pulse timer management.
     */
    fun subscribeToStates(cancellableManager: CancellableManager) {
        safeCombine(playerState, applicationState)
            .subscribe(cancellableManager) { (state, appState) ->
                if (appState != ApplicationState.FOREGROUND && !state.isPlaying && !state.isPlayingAd) {
                    cancelTimers()
                    return@subscribe
                }
                // Ad playback takes priority over the active check.
                if (state.isPlayingAd) {
                    startAdPulseTimer()
                } else if (state.isActive) {
                    startPlaybackPulseTimer()
                }
            }
    }

    /**
     * Starts tracking for a video item.
     * Cancels existing timers and sets up player state observation.
     */
    fun track(cancellableManager: CancellableManager) {
        if (!pulseConfiguration.isEnabled) return
        // Clears timers left from a previous item before new state emissions arrive.
        cancelTimers()
        subscribeToStates(cancellableManager)
    }

    /**
     * Cancels all active timers.
     */
    fun cancelTimers() {
        adTimer?.cancel()
        adTimer = null
        playbackTimer?.cancel()
        playbackTimer = null
    }

    /**
     * Destroys the tracker and cleans up all resources.
     */
    fun destroy() {
        // Cleared first so a timer tick that still fires does nothing.
        onPulse = null
        cancelTimers()
    }

    private fun startAdPulseTimer() {
        // safeCombine emits on every state or app change. This guard stops each emission from
        // restarting the repeat period.
        if (adTimer != null) return
        // Only one of the ad and playback timers exists at a time.
        playbackTimer?.cancel()
        playbackTimer = null

        adTimer = timerFactory.repeatable(pulseConfiguration.frequencyDuringAdsInSecondsOrDefault.seconds, ::doOnPulse)
    }

    private fun startPlaybackPulseTimer() {
        if (playbackTimer != null) return
        // Switching back from ads replaces the ad timer with one at the playback frequency.
        adTimer?.cancel()
        adTimer = null

        playbackTimer = timerFactory.repeatable(pulseConfiguration.frequencyDuringPlaybackInSecondsOrDefault.seconds, ::doOnPulse)
    }

    private fun doOnPulse() {
        onPulse?.invoke()
    }
}
