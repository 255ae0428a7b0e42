/*
 * Turns DataState values into plain results by sending each state to one of three callbacks:
 * pending, data or error. handleDataState is the single dispatch point. mapDataState applies it to
 * each element of a stream, and switchMapDataState uses it to choose a new publisher for each
 * incoming state.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

object DataStateUtils {

    fun <V, T> Publisher<DataState<V, Throwable>>.mapDataState(
        pending: (V) -> T,
        data: (V) -> T,
        error: (V, Throwable) -> T,
    ): Publisher<T> =
        map { dataState ->
            dataState.handleDataState(
                pending = pending,
                data = data,
                error = error,
            )
        }

    /**
     * These shorthand constructors fix the error type to Throwable, so callers only name the value
     * type.
     */
    fun <V> pending(value: V? = null): DataState<V, Throwable> = DataState.pending(value)

    fun <V> data(value: V): DataState<V, Throwable> = DataState.data(value)

    fun <V> error(error: Throwable): DataState<V, Throwable> = DataState.error(error)

    /**
     * The unchecked casts let a state that carries no value reach callbacks typed with a non-null
     * V.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V, T> DataState<V, Throwable>.handleDataState(
        pending: (V) -> T,
        data: (V) -> T,
        error: (V, Throwable) -> T,
    ): T =
        when (this) {
            // A pending or failed state without an earlier value hands on null, as the toolkit keeps it.
            is DataState.Pending -> pending(value as V)
            is DataState.Data -> data(value)
            is DataState.Error -> error(value as V, this.error)
        }

    fun <V, T> Publisher<DataState<V, Throwable>>.switchMapDataState(
        pending: (V) -> Publisher<T>,
        data: (V) -> Publisher<T>,
        error: (V, Throwable) -> Publisher<T>,
    ): Publisher<T> =
        switchMap { dataState ->
            dataState.handleDataState(
                pending = pending,
                data = data,
                error = error,
            )
        }
}
