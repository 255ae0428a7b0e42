/*
 * Tracks whether a loading timeout elapsed before the player started. start resets
 * loadingTimeoutReached to false. It then combines a single timer with the player-started flag and
 * writes the first settled outcome back to the subject.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.LoadingTimeoutMonitor
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal class LoadingTimeoutMonitorImpl(
    private val timeoutLimitInSeconds: Int,
) : LoadingTimeoutMonitor {

    /**
     * Starts as false and is reset to false at every start call.
     */
    override val loadingTimeoutReached: BehaviorSubject<Boolean> =
        Publishers.behaviorSubject(false)

    private companion object {
        fun updateLoadingTimeout(loadingTimeoutMonitor: LoadingTimeoutMonitorImpl, value: Boolean) {
            loadingTimeoutMonitor.loadingTimeoutReached.value = value
        }

        // Lets a pair through once the timer has fired or the player has started.
        fun isTimeoutOrStarted(data: Pair<Boolean, Boolean>): Boolean {
            val (hasReachedTimeout, hasStarted) = data
            return hasReachedTimeout || hasStarted
        }

        fun isTimeoutReached(data: Pair<Boolean, Boolean>): Boolean {
            val (hasReachedTimeout, _) = data
            return hasReachedTimeout
        }
    }

    /**
     * Promise.from settles on the first pair that passes the filter. If the player starts first
     * the result is false, and if the timer fires first it is true. When both are set, the timeout
     * wins. Example: with a 10-second limit and no start within 10 seconds, the subject becomes
     * true.
     */
    override fun start(playerStarted: Publisher<Boolean>, cancellableManager: CancellableManager) {
        loadingTimeoutReached.value = false

        val limitInSeconds = timeoutLimitInSeconds.toDuration(DurationUnit.SECONDS)

        Promise.from(
            SingleTimerPublisher(delay = limitInSeconds)
                .safeCombine(playerStarted)
                .filter(::isTimeoutOrStarted)
                .map(::isTimeoutReached),
            cancellableManager
        ).onSuccess { updateLoadingTimeout(this, it) }
    }
}
