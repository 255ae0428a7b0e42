/*
 * Forwards data states for section lists to a wrapped collector, skipping pending ones.
 * RefreshShowsFilter creates one for each collect call.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only non-pending emissions to the downstream collector.
 */
class RefreshShowsFilterCollector<T : Any>(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>
) : FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>> {
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>) {
        // A pending state is dropped outright; every other state reaches the downstream unchanged
        // and in arrival order.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
