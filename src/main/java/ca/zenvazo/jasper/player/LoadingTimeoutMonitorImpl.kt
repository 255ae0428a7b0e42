/*
 * Decides whether the player started before a timer of timeoutLimitInSeconds ran out. Each start
 * resets the published flag to false, combines the timer with playerStarted, and resolves a
 * promise from the first pair where either value is true, publishing the timer's value from it, so
 * a pair of (false, true) publishes false.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class LoadingTimeoutMonitorImpl(
    private val timeoutLimitInSeconds: Int,
) : LoadingTimeoutMonitor {
    override val loadingTimeoutReached: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    private var sessionId = 0

    override fun start(playerStarted: Publisher<Boolean>) {
        loadingTimeoutReached.value = false
        // Each call gets a new id, so a promise left over from an earlier start cannot overwrite
        // this session's result.
        val session = ++sessionId
        val timer = SingleTimerPublisher(timeoutLimitInSeconds.toDuration(DurationUnit.SECONDS), null)
        Promise.from(
            timer.safeCombine(playerStarted)
                .filter { (timerTimeout, playerStartedLoading) -> (timerTimeout || playerStartedLoading) }
                .map { (timerTimeout, _) -> timerTimeout },
        ).onSuccess { timeoutReached ->
            if (session == sessionId) loadingTimeoutReached.value = timeoutReached
        }
    }
}
