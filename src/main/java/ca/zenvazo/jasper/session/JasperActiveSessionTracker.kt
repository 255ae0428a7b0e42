package ca.zenvazo.jasper.session

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerState.PLAYING
import ca.zenvazo.jasper.player.JasperPlayerState.PLAYING_AD

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState.BACKGROUND

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * A class dedicated to track the user's active duration of his current session.
 * Time is only incremented when content is playing (unless casting) and interrupted by the app going to background.
 * @param playerState Disclose the [JasperPlayerState] of the player.
 * @param isCasting Tells if we are currently casting or not.
 * @param timerFactory The timer factory used for measuring the active session duration.
 * @param applicationState Indicates the state of the application.
 */
class JasperActiveSessionTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) {
    /**
     * Subscription callbacks replace the timer and destroy() clears it. The atomic holder keeps
     * each read and write whole.
     */
    private val timerHolder = atomic<Timer?>(null)
    private var timer: Timer?
        get() {
            return timerHolder.value
        }
        set(value) {
            timerHolder.value = value
        }

    /**
     * Flow which gives the number of seconds actively spent in the current session.
     */
    val activeSessionDurationInSeconds: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    /**
     * Start tracking the active session duration.
     * @param cancellableManager To cancel the subscriptions created when called.
     */
    fun track(cancellableManager: CancellableManager) {
        subscribeToPlaybackState(cancellableManager)
        subscribeToCastingStart(cancellableManager)
        subscribeToApplicationBackground(cancellableManager)
    }

    /**
     * Stop the timer from counting the active session duration.
     */
    fun destroy() {
        // This cancels only the timer. Unless the track() manager is cancelled too, a later state
        // emission can start a new one.
        timer?.cancel()
        timer = null
    }

    private fun subscribeToPlaybackState(cancellableManager: CancellableManager) {
        // Any change in playback, application state or casting re-decides whether counting runs.
        safeCombine(
            playerState,
            applicationState.subscribeOn(UIThreadDispatchQueue()),
            isCasting,
        ).subscribe(cancellableManager) { (playerState, applicationStateChanged, isCasting) ->
            val isContentPlaying = playerState in listOf(PLAYING, PLAYING_AD)
            val isPossibleToListen = isContentPlaying && !isCasting && applicationStateChanged != BACKGROUND

            // Cancelling first keeps at most one repeating timer alive. Two live timers would add
            // 2 every second.
            timer?.cancel()
            if (isPossibleToListen) {
                // Each tick adds 1, so 90 uninterrupted seconds of playback give 90. A restart
                // drops the partial second already elapsed.
                timer = timerFactory.repeatable(1.toDuration(DurationUnit.SECONDS)) {
                    activeSessionDurationInSeconds.value = activeSessionDurationInSeconds.value?.plus(1)
                }
            }
        }
    }

    /**
     * Going to background resets the count to 0 rather than just pausing it.
     */
    private fun subscribeToApplicationBackground(cancellableManager: CancellableManager) {
        applicationState.filter { it == BACKGROUND }.subscribe(cancellableManager) {
            resetActiveSessionDuration()
        }
    }

    private fun subscribeToCastingStart(cancellableManager: CancellableManager) {
        isCasting
            .distinctUntilChanged()
            .withPreviousValue()
            .filter { pair -> pair.first?.let { wasCasting -> !wasCasting } == true && pair.second }
            .subscribe(cancellableManager) {
                resetActiveSessionDuration()
            }
    }

    private fun resetActiveSessionDuration() {
        activeSessionDurationInSeconds.value = 0
    }
}
