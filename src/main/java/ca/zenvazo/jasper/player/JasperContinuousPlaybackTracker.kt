/*
 * Counts seconds of playback while the player is playing, the app is in the foreground and nothing
 * is casting. track subscribes to the combined player, application and casting states. Each
 * emission cancels the current repeating timer and, when the condition holds, starts a new one
 * that adds a second to continuousPlaybackDurationInSeconds per tick. The timer sits in an atomic
 * reference shared by that callback and destroy. The total is not reset here, so a pause stops the
 * count but keeps it.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

const val TIMER_DELAY_IN_SECONDS: Int = 1

class JasperContinuousPlaybackTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {
    /**
     * Starts at zero and only grows, for example three ticks give 3 seconds.
     */
    val continuousPlaybackDurationInSeconds = Publishers.behaviorSubject(0.toDuration(DurationUnit.SECONDS))
    private val timer = atomic<Timer?>(null)

    fun track(cancellableManager: CancellableManager) {
        subscribeToPlaybackState(cancellableManager)
    }

    private fun subscribeToPlaybackState(cancellableManager: CancellableManager) {
        playerState.safeCombine(
            other = applicationState.subscribeOn(UIThreadDispatchQueue()),
            other2 = isCasting
        )
            .subscribe(cancellableManager) { (playerState, applicationState, isCasting) ->
                val inForegroundPlaying =
                    applicationState == ApplicationState.FOREGROUND && playerState == JasperPlayerState.PLAYING
                val shouldIncrementPlaybackDuration =
                    !isCasting && inForegroundPlaying

                // Cancelling first keeps earlier timers from ticking alongside the new one, which
                // would add seconds too fast.
                getTimer()?.cancel()

                if (shouldIncrementPlaybackDuration) {
                    // With TIMER_DELAY_IN_SECONDS at 1 the timer fires each second and adds one
                    // second, so the counter follows time spent in the counted state.
                    setTimer(
                        timerFactory.repeatable(
                            TIMER_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS),
                            block = {
                                if (shouldIncrementPlaybackDuration) {
                                    continuousPlaybackDurationInSeconds.value =
                                        continuousPlaybackDurationInSeconds.value?.plus(
                                            TIMER_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS)
                                        )
                                }
                            }
                        )
                    )
                }
            }
    }

    private fun setTimer(timer: Timer?) {
        this.timer.value = timer
    }

    private fun getTimer() = timer.value

    /**
     * Cancels and clears the running timer; the state subscription itself belongs to the
     * CancellableManager given to track.
     */
    fun destroy() {
        getTimer()?.cancel()
        setTimer(null)
    }
}
