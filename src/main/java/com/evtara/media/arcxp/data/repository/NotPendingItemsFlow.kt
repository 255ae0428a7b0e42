/*
 * A Flow of collection-item-list data states that, on each collect call, collects the wrapped
 * source through a NotPendingItemsCollector, so pending states never reach the caller.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotPendingItemsFlow(private val source: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) :
    Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) {
        // Each collect starts its own collection of source, and exceptions or cancellation from it
        // reach the caller unchanged.
        source.collect(NotPendingItemsCollector(collector))
    }
}
