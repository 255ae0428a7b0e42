/*
 * Turns a flow of values into DataState: Pending(pendingValue) comes first, each value becomes
 * Data, and an upstream error emits one Error.
 */
package com.evtara.media.news.sdk.repository.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal fun <T> Flow<T>.mapToDataState(pendingValue: T? = null) =
    map<T, DataState<T, Throwable>> {
        DataState.Data(it)
    }.catch { error ->
        emit(DataState.Error(error))
    }.onStart<DataState<T, Throwable>> {
        emit(DataState.Pending(pendingValue))
    }
