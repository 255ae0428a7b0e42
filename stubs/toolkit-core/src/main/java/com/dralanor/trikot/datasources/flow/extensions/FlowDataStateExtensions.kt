// Stand-in for the toolkit's data state helpers on flows: written from its callers in this project.
package com.dralanor.trikot.datasources.flow.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/** Each state with its value (if any) transformed, keeping its kind; the transform may suspend. */
fun <T, R, E> Flow<DataState<T, E>>.mapValue(transform: suspend (T) -> R): Flow<DataState<R, E>> =
    map { state ->
        when (state) {
            is DataState.Pending -> DataState.Pending(state.value?.let { transform(it) })
            is DataState.Data -> DataState.Data(transform(state.value))
            is DataState.Error -> DataState.Error(state.error, state.value?.let { transform(it) })
        }
    }

/** The values the states hold, whatever their kind. */
fun <T : Any, E> Flow<DataState<T, E>>.filterValue(): Flow<T> = mapNotNull { it.value }

/** Each value paired with the one before it (null for the first). */
fun <T> Flow<T>.withPreviousValue(): Flow<Pair<T?, T>> = flow {
    var previous: T? = null
    collect { value ->
        emit(previous to value)
        previous = value
    }
}

/** Follows the flow [transform] gives for each state's value; a state without value passes as it is. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R, E> Flow<DataState<T, E>>.flatMapLatestDataState(transform: suspend (T) -> Flow<DataState<R, E>>): Flow<DataState<R, E>> =
    flatMapLatest { state ->
        when (state) {
            is DataState.Data -> transform(state.value)
            is DataState.Pending -> state.value?.let { transform(it) } ?: flowOf(DataState.Pending())
            is DataState.Error -> flowOf(DataState.Error(state.error))
        }
    }

/**
 * The latest states of both flows as one: Data of [transform] when both are Data; else Error when
 * either is an Error, else Pending. Each carries the transformed value when both states hold one.
 */
fun <A, B, R, E> Flow<DataState<A, E>>.combineData(
    other: Flow<DataState<B, E>>,
    transform: (A, B) -> R
): Flow<DataState<R, E>> = combine(this, other) { a, b ->
    @Suppress("UNCHECKED_CAST")
    combineStates(listOf(a, b)) { values -> transform(values[0] as A, values[1] as B) }
}

fun <A, B, C, R, E> combineData(
    first: Flow<DataState<A, E>>,
    second: Flow<DataState<B, E>>,
    third: Flow<DataState<C, E>>,
    transform: (A, B, C) -> R
): Flow<DataState<R, E>> = combine(first, second, third) { a, b, c ->
    @Suppress("UNCHECKED_CAST")
    combineStates(listOf(a, b, c)) { values -> transform(values[0] as A, values[1] as B, values[2] as C) }
}

private fun <R, E> combineStates(states: List<DataState<*, E>>, transform: (List<Any?>) -> R): DataState<R, E> {
    val values = states.map { it.value }
    val value = if (states.all { it.value != null || it is DataState.Data }) transform(values) else null
    val error = states.firstNotNullOfOrNull { (it as? DataState.Error)?.error }
    @Suppress("UNCHECKED_CAST")
    return when {
        error != null -> DataState.Error(error, value)
        states.all { it is DataState.Data } -> DataState.Data(value as R)
        else -> DataState.Pending(value)
    }
}
