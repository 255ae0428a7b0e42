/*
 * Turns a flow of collection-items states into a flow of plain lists. Each collect call subscribes
 * to source and passes its values through CollectionItemsMapCollector.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dralanor.trikot.datasources.DataState

class CollectionItemsMapFlow(
    private val source: Flow<DataState<List<ArcxpCollectionItem>, Throwable>>
) : Flow<List<ArcxpCollectionItem>> {
    override suspend fun collect(collector: FlowCollector<List<ArcxpCollectionItem>>) {
        source.collect(CollectionItemsMapCollector(collector))
    }
}
