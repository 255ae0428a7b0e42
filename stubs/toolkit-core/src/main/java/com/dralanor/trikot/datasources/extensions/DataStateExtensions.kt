// Stand-in for the toolkit's data state helpers: written from its callers in this project.
package com.dralanor.trikot.datasources.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/** The value the state holds, whatever its kind. */
val <T> DataState<T, *>.value: T?
    get() = when (this) {
        is DataState.Pending -> value
        is DataState.Data -> value
        is DataState.Error -> value
    }

/** The value the state holds, whatever its kind. */
fun <T> DataState<T, *>.value(): T? = value

/** The value of a Data state only. */
fun <T> DataState<T, *>.data(): T? = (this as? DataState.Data)?.value

/** The error of an Error state only. */
fun <E> DataState<*, E>.error(): E? = (this as? DataState.Error)?.error

/** The error of an Error state only. */
val <E> DataState<*, E>.error: E?
    get() = (this as? DataState.Error)?.error

/** The same kind of state with its value transformed. */
fun <T, R, E> DataState<T, E>.mapValue(transform: (T) -> R): DataState<R, E> = when (this) {
    is DataState.Pending -> DataState.Pending(value?.let(transform))
    is DataState.Data -> DataState.Data(transform(value))
    is DataState.Error -> DataState.Error(error, value?.let(transform))
}

/** A Data state with its value transformed; other states keep their kind and drop their value. */
fun <T, R, E> DataState<T, E>.mapData(transform: (T) -> R): DataState<R, E> = when (this) {
    is DataState.Pending -> DataState.Pending()
    is DataState.Data -> DataState.Data(transform(value))
    is DataState.Error -> DataState.Error(error)
}

fun <T, R, E> Publisher<DataState<T, E>>.mapData(transform: (T) -> R): Publisher<DataState<R, E>> =
    map { it.mapData(transform) }

fun <T, R, E> Publisher<DataState<T, E>>.mapValue(transform: (T) -> R): Publisher<DataState<R, E>> =
    map { it.mapValue(transform) }

/** A Data state's value goes through [transform]; other states keep their kind and drop their value. */
fun <T, R, E> Publisher<DataState<T, E>>.mapDataState(transform: (T) -> DataState<R, E>): Publisher<DataState<R, E>> =
    map { state ->
        when (state) {
            is DataState.Data -> transform(state.value)
            is DataState.Pending -> DataState.Pending()
            is DataState.Error -> DataState.Error(state.error)
        }
    }

/** Follows the publisher [transform] gives for each Data value; Pending and Error pass as they are (without value). */
fun <T, R, E> Publisher<DataState<T, E>>.switchMapDataState(
    transform: (T) -> Publisher<DataState<R, E>>
): Publisher<DataState<R, E>> = switchMapDataState(transform) { it }

/** switchMapDataState() whose Error states carry the error [errorTransform] gives. */
fun <T, R, E> Publisher<DataState<T, E>>.switchMapDataState(
    transform: (T) -> Publisher<DataState<R, E>>,
    errorTransform: (E) -> E
): Publisher<DataState<R, E>> = switchMap { state ->
    when (state) {
        is DataState.Data -> transform(state.value)
        is DataState.Pending -> just(DataState.Pending())
        is DataState.Error -> just(DataState.Error(errorTransform(state.error)))
    }
}

/** Pending first, then Data for each value; an error becomes an Error state. */
fun <T> Publisher<T>.mapToDataState(): Publisher<DataState<T, Throwable>> =
    map<T, DataState<T, Throwable>> { DataState.Data(it) }
        .onErrorReturn { DataState.Error(it) }
        .startWith(DataState.Pending())

fun <T, E> Publisher<DataState<T, E>>.filterIsData(): Publisher<DataState.Data<T, E>> =
    filterNotNull { it as? DataState.Data }

fun <T, E> Publisher<DataState<T, E>>.filterIsError(): Publisher<DataState.Error<T, E>> =
    filterNotNull { it as? DataState.Error }

/** The values the states hold, whatever their kind. */
fun <T : Any, E> Publisher<DataState<T, E>>.filterValue(): Publisher<T> = filterNotNull { it.value }

fun isAnyDataStatePending(vararg states: DataState<*, *>): Boolean = states.any { it is DataState.Pending }

fun isAnyDataStateError(vararg states: DataState<*, *>): Boolean = states.any { it is DataState.Error }

/** The error of the first Error state; there must be one. */
fun <E> getFirstError(vararg states: DataState<*, E>): E = states.firstNotNullOf { it.error() }
