// Stand-in for the toolkit's retry backoff: written from its callers in this project.
package com.dralanor.trikot.streams.reactive.backoff

import kotlin.time.Duration

sealed class Backoff {
    /** No more retries. */
    object Stop : Backoff()

    /** Retry after [duration]. */
    data class Next(val duration: Duration) : Backoff()
}

interface BackoffPolicy {
    fun nextBackoff(): Backoff

    /** Starts the sequence again from its first delay. */
    fun reset()
}

/**
 * Delays that grow by [multiplier] from [initialInterval], capped at [maximumInterval], for at
 * most [maximumNumberOfRetries] retries.
 */
class ExponentialBackoffPolicy(
    private val initialInterval: Duration,
    private val maximumNumberOfRetries: Int,
    private val maximumInterval: Duration,
    private val multiplier: Double
) : BackoffPolicy {
    private var retries = 0
    private var nextInterval = initialInterval

    @Synchronized
    override fun nextBackoff(): Backoff {
        if (retries >= maximumNumberOfRetries) return Backoff.Stop
        retries++
        val interval = minOf(nextInterval, maximumInterval)
        nextInterval = minOf(nextInterval * multiplier, maximumInterval)
        return Backoff.Next(interval)
    }

    @Synchronized
    override fun reset() {
        retries = 0
        nextInterval = initialInterval
    }
}
