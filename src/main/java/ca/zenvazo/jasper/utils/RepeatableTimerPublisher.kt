/*
 * A behavior subject holding a tick count from 0 that runs a repeating timer only while someone is
 * subscribed. The first subscriber starts a timer that adds one each delay, and losing the last
 * subscriber cancels it through the provider. The provider is registered with the given manager,
 * so cancelling that manager also stops the timer.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

@ExperimentalTime
internal class RepeatableTimerPublisher(
    private val delay: Duration,
    private val cancellableManager: CancellableManager,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : BehaviorSubjectImpl<Long>(0) {

    private val provider = CancellableManagerProvider()
    private var timer: Timer? = null

    init {
        cancellableManager.add(provider)
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Cancelling the earlier manager here ensures at most one timer runs at a time.
        val manager = provider.cancelPreviousAndCreate()
        timer = timerFactory.repeatable(delay) {
            value = (value ?: 0) + 1
        }
        manager.add {
            timer?.cancel()
            timer = null
        }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        // This runs the cleanup added above, which stops the timer, but the count is kept, so a
        // later subscription carries on from it.
        provider.cancelPreviousAndCreate()
    }
}
