package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl

import kotlin.time.Duration

/**
 * A BehaviorSubject that emits `true` once after the specified delay, starting at subscription.
 *
 * @param delay The time to wait before emitting `true`.
 * @param timerFactory The factory to create the single-use timer.
 */
class SingleTimerPublisher(
    private val delay: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : BehaviorSubjectImpl<Boolean>(false) {
    /**
     * Each first subscription gets a fresh manager. Once emitted, `true` is never reset, so later
     * subscribers receive it immediately.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    private fun emitTrue() {
        value = true
    }

    private fun cancelTimer(timer: Timer) {
        timer.cancel()
    }

    /**
     * Called when the first subscriber subscribes. Schedules the timer to emit `true` after the delay.
     */
    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val manager = cancellableManagerProvider.cancelPreviousAndCreate()
        // Schedule a single-use timer that emits `true` after the specified delay
        val timer = timerFactory.single(delay) {
            emitTrue()
        }

        // Ties the timer to this subscription period. Unsubscribing before the delay elapses
        // prevents the emission, and the next first subscription waits the full delay again.
        manager.add { cancelTimer(timer) }
    }

    /**
     * Called when the last subscriber unsubscribes. Cancels any active timers.
     */
    override fun onNoSubscription() {
        super.onNoSubscription()
        cancellableManagerProvider.cancelPreviousAndCreate()
    }
}
