/*
 * Forwards every collection-items state to the wrapped collector except those for which
 * isPending() returns true. Downstream therefore sees only non-pending states, in their original
 * order.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsFilterCollector(
    private val collector: FlowCollector<DataState<List<ArcxpCollectionItem>, Throwable>>
) : FlowCollector<DataState<List<ArcxpCollectionItem>, Throwable>> {
    override suspend fun emit(value: DataState<List<ArcxpCollectionItem>, Throwable>) {
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
