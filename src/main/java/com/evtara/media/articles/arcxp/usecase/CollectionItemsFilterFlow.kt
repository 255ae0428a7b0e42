/*
 * Exposes source with pending states dropped. Each collect call subscribes to source anew and
 * routes its values through CollectionItemsFilterCollector into the caller's collector.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionItemsFilterFlow(
    private val source: Flow<DataState<List<ArcxpCollectionItem>, Throwable>>
) : Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<List<ArcxpCollectionItem>, Throwable>>) {
        source.collect(CollectionItemsFilterCollector(collector))
    }
}
