/*
 * Throttles a stream per subscriber: an item passes, then later items are dropped, not buffered,
 * until a single timer for timeout fires. onNext, timer expiry, completion and error are all
 * dispatched on one serial queue, which keeps emission, throttle release and termination in order.
 * With a 1 second timeout, items at 0, 0.4 and 1.2 seconds yield the first and third. Termination
 * sets a flag that blocks further emission and cancels the manager that owns the timer's cleanup.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.streams.AbstractProcessor
import ca.zenvazo.jasper.streams.ProcessorSubscription
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import kotlinx.atomicfu.atomic
import kotlin.time.Duration
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Emits an item, then drops the following items until the timeout has elapsed.
 */
class ThrottleProcessor<T>(
    parentPublisher: Publisher<T>,
    private val timeout: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : AbstractProcessor<T, T>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in T>): ProcessorSubscription<T, T> =
        ThrottleProcessorSubscription(subscriber, timeout, timerFactory)

    class ThrottleProcessorSubscription<T>(
        subscriber: Subscriber<in T>,
        private val timeout: Duration,
        private val timerFactory: TimerFactory
    ) : ProcessorSubscription<T, T>(subscriber) {

        // A new manager is created on each emission. Cancelling the current manager runs its
        // registered callback, which cancels the pending timer.
        private val cancellableManagerProvider = CancellableManagerProvider()
        private var pendingTimer: Timer? = null
        // True from an emission until its timer fires.
        private val throttled = atomic(false)
        // Set outside the queue, so an emitNext already queued behind a completion or error sees
        // it and drops its item.
        private val terminated = atomic(false)

        private val serialQueue = SynchronousSerialQueue()

        override fun onComplete() {
            terminated.value = true
            serialQueue.dispatch {
                // Completion is queued after any pending items. Cancelling the manager afterwards
                // stops the timer.
                completeDownstream()
            }
        }

        override fun onCancel(subscription: Subscription) {
            super.onCancel(subscription)
            terminated.value = true
            // Cancelling the manager clears the pending timer, so no release runs after
            // cancellation.
            cancellableManagerProvider.cancel()
        }

        override fun onError(t: Throwable) {
            terminated.value = true
            cancellableManagerProvider.cancel()
            serialQueue.dispatch {
                errorDownstream(t)
            }
        }

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            serialQueue.dispatch {
                emitNext(subscriber, t)
            }
        }

        private fun completeDownstream() {
            super.onComplete()
            cancellableManagerProvider.cancel()
        }

        private fun emitNext(subscriber: Subscriber<in T>, item: T) {
            // An item arriving while throttled is discarded, not stored for later.
            if (!isThrottled() && !isTerminated()) {
                subscriber.onNext(item)
                throttled.value = true
                // Cancels any leftover timer before starting a new one, so only one release can be
                // pending.
                clearTimer()
                // Cancelling the previous manager runs its clearTimer callback, which has nothing
                // left to cancel at this point.
                val manager = cancellableManagerProvider.cancelPreviousAndCreate()
                pendingTimer = timerFactory.single(timeout) {
                    onTimeout()
                }
                // Registering clearTimer lets the next emission, a cancellation, an error or
                // completion stop this timer.
                manager.add {
                    onSubscriptionCancelled()
                }
            }
        }

        private fun isThrottled(): Boolean {
            return throttled.value
        }

        private fun isTerminated(): Boolean {
            return terminated.value
        }

        private fun errorDownstream(t: Throwable) {
            super.onError(t)
        }

        private fun onTimeout() {
            // The timer fires outside the queue, and dispatching keeps the release ordered with
            // queued onNext calls.
            serialQueue.dispatch {
                releaseThrottle()
            }
        }

        private fun releaseThrottle() {
            throttled.value = false
        }

        private fun onSubscriptionCancelled() {
            clearTimer()
        }

        private fun clearTimer() {
            pendingTimer?.also {
                it.cancel()
                pendingTimer = null
            }
        }
    }
}
