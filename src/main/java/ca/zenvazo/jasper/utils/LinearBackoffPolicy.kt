/*
 * Supplies linearly growing retry delays for the trikot backoff API. The delay on the nth
 * nextBackoff call is (n - 1) times retryInterval, capped at maximumInterval. Once the retry count
 * equals maximumNumberOfRetries, every call returns Stop until reset sets the count back to zero
 * and restores currentInterval. The count and the interval are kept in atomicfu atomics.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.atomicfu.atomic

@Suppress("nothing_to_inline")
internal class LinearBackoffPolicy(
    private val initialInterval: Duration = 0.milliseconds,
    private val maximumInterval: Duration = 5000.milliseconds,
    private val retryInterval: Duration = 1000.milliseconds,
    private val maximumNumberOfRetries: Int = 3
) : BackoffPolicy {
    private val currentInterval = atomic<Duration>(initial = initialInterval)
    private val retryCount = atomic(initial = 0)

    private inline fun getCurrentInterval(): Duration =
        currentInterval.value

    private inline fun getRetryCount(): Int =
        retryCount.value

    private inline fun setCurrentInterval(interval: Duration) {
        currentInterval.value = interval
    }

    private inline fun setRetryCount(count: Int) {
        retryCount.value = count
    }

    override fun nextBackoff(): Backoff {
        // With maximumNumberOfRetries set to 0, the very first call stops.
        if (getRetryCount() == maximumNumberOfRetries) {
            return Backoff.Stop
        }

        // The interval is computed from the count before it is incremented. With the defaults,
        // calls return 0 ms, 1000 ms and 2000 ms, then Stop. With retryInterval at 3000 ms, the
        // third delay would be 6000 ms, capped to 5000 ms.
        setCurrentInterval(
            min(
                (getRetryCount() * retryInterval.inWholeMilliseconds).toDuration(DurationUnit.MILLISECONDS),
                maximumInterval
            )
        )

        setRetryCount(getRetryCount() + 1)
        return Backoff.Next(getCurrentInterval())
    }

    override fun reset() {
        setCurrentInterval(initialInterval)
        setRetryCount(0)
    }
}

/**
 * When both durations are equal, this returns the second one.
 */
private fun min(first: Duration, second: Duration): Duration =
    if (first < second) first else second

/**
 * Unlike the private min above, ties return the first duration.
 */
internal fun minDuration(duration1: Duration, duration2: Duration): Duration {
    return if (duration1  <= duration2) duration1 else duration2
}
