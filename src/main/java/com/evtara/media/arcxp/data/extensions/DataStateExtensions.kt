/*
 * Bridges DataState and ArcxpResult. A single state maps to a result, and a flow of states is
 * awaited until it stops being pending. A suspending call that returns a result is wrapped as a
 * flow.
 */
package com.evtara.media.arcxp.data.extensions

import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

fun <T, E: Throwable> DataState<T, E>.asArcxpResult(): ArcxpResult<T, E> =
    when(this) {
        is DataState.Pending -> TODO()
        is DataState.Data -> ArcxpResult.success(value)
        is DataState.Error -> ArcxpResult.error(error)
    }

/**
 * Because pending states are filtered out first, only Data or Error reach the single-state
 * conversion here.
 */
suspend fun <T, E: Throwable> Flow<DataState<T, E>>.asArcxpResult(): ArcxpResult<T, E> {
    // Wait for the first state that is no longer pending
    return filter { !it.isPending() }
        .first()
        .asArcxpResult()
}

/**
 * Nothing runs until the flow is collected. Collectors always get pending before m() is called,
 * then exactly one data or error state.
 */
fun <T, E: Throwable> dataStateFlow(m: suspend () -> ArcxpResult<T, E>): Flow<DataState<T, E>> = flow {
    emit(DataState.pending())
    when(val result = m()) {
        is ArcxpSuccess -> emit(DataState.data(result.success))
        is ArcxpError -> emit(DataState.error<T, E>(result.failure))
    }
}
