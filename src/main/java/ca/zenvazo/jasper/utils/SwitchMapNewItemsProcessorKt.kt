/*
 * Exposes two extensions on `Publisher` that turn a stream of item lists into a stream of result
 * lists by passing each item through `block` in `SwitchMapNewItemsProcessor`; the `DataState`
 * variant unwraps data states first and wraps results afterwards.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

private fun <T> extractDataList(data: DataState.Data<List<T>, Throwable>): List<T> = data.value

fun <T, R> Publisher<List<T>>.switchMapNewItems(block: (T) -> Publisher<R>): Publisher<List<R>> = SwitchMapNewItemsProcessor(this, block)

/**
 * Only `Data` states pass `filterIsData`, so loading or error states upstream never reach `block`,
 * and every output is built by `mapToDataState`.
 */
fun <T, R> Publisher<DataState<List<T>, Throwable>>.switchMapNewItemsDataState(block: (T) -> Publisher<R>): Publisher<DataState<List<R>, Throwable>> =
    this.filterIsData()
        .map { extractDataList(it) }
        .switchMapNewItems(block)
        .mapToDataState()
