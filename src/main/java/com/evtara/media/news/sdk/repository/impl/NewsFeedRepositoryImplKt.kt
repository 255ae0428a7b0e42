package com.evtara.media.news.sdk.repository.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Emits Pending(pendingValue) first, then Data per item; an upstream error becomes one Error and
 * ends the flow.
 */
internal fun <T, E : Throwable> Flow<T>.mapToDataState(pendingValue: T? = null) =
    map<T, DataState<T, E>> {
        DataState.Data(it)
    }.catch { error ->
        @Suppress("UNCHECKED_CAST")
        emit(DataState.Error(error as E))
    }.onStart<DataState<T, E>> {
        emit(DataState.Pending(pendingValue))
    }
