/*
 * Reshapes the value inside each DataState of a flow while keeping its kind (Data, Pending or
 * Error) and its error. flatMapLatestStateData replaces a state's value with an inner flow,
 * mapNullableValue maps values one to one, and moveValueToData turns any state that holds a value
 * into Data.
 */
package com.evtara.media.news.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

fun <T, R> Flow<DataState<T, Throwable>>.flatMapLatestStateData(transform: suspend (value: T) -> Flow<R>): Flow<DataState<R, Throwable>> {
    // transformLatest cancels the previous state's inner flow when a new upstream state arrives,
    // so only the newest state's values are emitted.
    return this.transformLatest { dataState ->
        val replacementFlow = when (dataState) {
            is DataState.Data<T, Throwable> -> transform(dataState.value).map {
                stateDataData(it)
            }
            is DataState.Pending<T?, Throwable> -> when (val pendingValue = dataState.value) {
                // A Pending or Error state with no value skips transform and emits a single state
                // of the same kind.
                null -> flowOf(stateDataPending())
                else -> transform(pendingValue).map { stateDataPending(it) }
            }
            is DataState.Error<T?, Throwable> -> when (val errorValue = dataState.value) {
                null -> flowOf(stateDataError(dataState.error))
                else -> transform(errorValue).map {
                    stateDataError(dataState.error, it)
                }
            }
        }

        // Forward the values of the flow built for the latest upstream state,
        // wrapped in that state's kind
        emitAll(replacementFlow)
    }
}

/**
 * Unlike flatMapLatestStateData, transform also runs when Pending or Error has no value, and
 * receives null.
 */
fun <T, R> Flow<DataState<T, Throwable>>.mapNullableValue(transform: suspend (value: T?) -> R): Flow<DataState<R, Throwable>> {
    return map { dataState ->
        when (dataState) {
            is DataState.Data<T, Throwable> -> stateDataData(transform(dataState.value))
            is DataState.Pending<T?, Throwable> -> stateDataPending(transform(dataState.value))
            is DataState.Error<T?, Throwable> -> stateDataError(dataState.error, transform(dataState.value))
        }
    }
}

fun <T> Flow<DataState<T, Throwable>>.mapStateValueToData(): Flow<DataState<T, Throwable>> {
    return map { it.moveValueToData() }
}

fun <T> DataState<T, Throwable>.moveValueToData(): DataState<T, Throwable> {
    // Any state with a non-null value becomes Data, even one that was Pending or Error. Without a
    // value, Pending stays Pending, and an Error with no throwable gets a new Throwable.
    return value()?.let { stateDataData(it) }
            ?: if (isPending()) stateDataPending()
            else stateDataError(error() ?: Throwable())
}
