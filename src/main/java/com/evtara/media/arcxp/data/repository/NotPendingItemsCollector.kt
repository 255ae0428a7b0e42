/*
 * Wraps a downstream collector of collection-item-list data states and forwards only the states
 * whose isPending() is false, so the downstream collector sees settled results or errors.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

class NotPendingItemsCollector(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {

    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>) {
        // Pending states are dropped for good: nothing is buffered or emitted later.
        if (value.isPending().not()) {
            collector.emit(value)
        }
    }
}
