/*
 * Filters expired values out of flows of expiring data states. Each value's expiry epoch plus a
 * grace duration is compared against the system clock at the moment the value is read.
 */
package com.evtara.media.news.base.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> FlowDataSourceExpiringValue<T>.valueIfNotExpired(extraExpired: Duration): T? {
    // The value turns null only once now is strictly past expiredEpoch plus extraExpired in
    // milliseconds. For example, with expiry 1000 and extra 2s, now 3000 still returns the value
    // and now 3001 gives null.
    if (expiredEpoch + extraExpired.inWholeMilliseconds < Clock.System.now().toEpochMilliseconds()) return null
    return value
}

/**
 * This is a cold wrapper: each collect wraps the collector in ExpiredValueCollector and collects
 * the source with it.
 */
fun <T> Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>>.removeExpiredValue(extraExpired: Duration = 0.seconds): Flow<DataState<T, Throwable>> =
    object : Flow<DataState<T, Throwable>> {
        override suspend fun collect(collector: FlowCollector<DataState<T, Throwable>>) {
            this@removeExpiredValue.collect(
                ExpiredValueCollector(
                    collector,
                    extraExpired
                )
            )
        }
    }
