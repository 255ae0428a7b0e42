/*
 * Passes data states for collection-item lists on to a wrapped downstream collector, dropping
 * those that are pending. RefreshSectionsItemsFilter creates one of these for each collection.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only non-pending emissions to the downstream collector.
 */
class RefreshSectionsItemsFilterCollector<T : Any>(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>) {
        // Pending states are discarded, not buffered, so an upstream that only reports pending
        // states emits nothing; every other state is forwarded unchanged and in order.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
