/*
 * Unwraps each collection-items state with the value() extension and emits the result as a plain
 * list, one output per input. No state is skipped here, so pending states reach value() unless
 * they are filtered upstream.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsMapCollector(
    private val collector: FlowCollector<List<ArcxpCollectionItem>>
) : FlowCollector<DataState<List<ArcxpCollectionItem>, Throwable>> {
    override suspend fun emit(value: DataState<List<ArcxpCollectionItem>, Throwable>) {
        collector.emit(value.value())
    }
}
