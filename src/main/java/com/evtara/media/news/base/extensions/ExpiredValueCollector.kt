/*
 * Unwraps expiring values from an upstream data-state flow and passes plain values downstream. Any
 * value past its expiry plus a grace period is dropped. removeExpiredValue creates one of these
 * per collection and feeds it upstream states in order.
 */
package com.evtara.media.news.base.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector

class ExpiredValueCollector<T>(
    private val collector: FlowCollector<DataState<T, Throwable>>,
    private val extraExpired: Duration,
) : FlowCollector<DataState<FlowDataSourceExpiringValue<T>, Throwable>> {
    /**
     * Maps each upstream state to the same kind of state, except that expired Data becomes an
     * Error.
     */
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<T>, Throwable>) {
        collector.emit(
            when (value) {
                is DataState.Pending -> {
                    // A missing or expired pending value becomes a Pending with a null value.
                    stateDataPending(value.value?.valueIfNotExpired(extraExpired))
                }
                is DataState.Data -> {
                    // Expired Data turns into an Error with a fixed message, so downstream never
                    // receives stale data as Data.
                    value.value.valueIfNotExpired(extraExpired)?.let {
                        stateDataData(it)
                    } ?: stateDataError(Throwable("Data is expired."))
                }
                is DataState.Error -> {
                    // The original error is kept, and only its attached value is dropped if
                    // expired.
                    stateDataError(value.error, value.value?.valueIfNotExpired(extraExpired))
                }
            }
        )
    }
}
