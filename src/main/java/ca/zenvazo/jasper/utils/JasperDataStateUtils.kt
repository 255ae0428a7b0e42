/*
 * Helpers that fix the DataState error type to Throwable and branch over its three states.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

object JasperDataStateUtils {
    fun <V> pending(value: V? = null): DataState<V, Throwable> = DataState.pending(value)
    fun <V> data(value: V): DataState<V, Throwable> = DataState.data(value)
    fun <V> error(error: Throwable): DataState<V, Throwable> = DataState.error(error)

    /**
     * Exactly one callback runs, matching the state. Pending and error forward the value they may
     * still carry, which can be null.
     */
    fun <V, T> DataState<V, Throwable>.handleDataState(
        pending: (V?) -> T,
        data: (V) -> T,
        error: (V?, Throwable) -> T
    ): T = when (this) {
        is DataState.Pending -> pending(this.value)
        is DataState.Data -> data(this.value)
        is DataState.Error -> error(this.value, this.error)
    }

    /**
     * Each emitted state is converted with the same three callbacks.
     */
    fun <V, T> Publisher<DataState<V, Throwable>>.mapDataState(
        pending: (V?) -> T,
        data: (V) -> T,
        error: (V?, Throwable) -> T
    ): Publisher<T> = this.map { it.handleDataState(pending, data, error) }

    /**
     * Each state chooses an inner publisher. switchMap drops the previous inner publisher when a
     * new state arrives, so Data arriving after Pending stops the publisher chosen for Pending.
     */
    fun <V, T> Publisher<DataState<V, Throwable>>.switchMapDataState(
        pending: (V?) -> Publisher<T?>,
        data: (V) -> Publisher<T?>,
        error: (V?, Throwable) -> Publisher<T?>
    ): Publisher<T?> =
        this.switchMap { it.handleDataState(pending, data, error) }
}
