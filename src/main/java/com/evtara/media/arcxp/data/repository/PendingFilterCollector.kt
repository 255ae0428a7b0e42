/*
 * Sits between a data-state source and its downstream collector, passing on only states for which
 * isPending(false) is false.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass only non-pending items to the delegate collector.
 */
internal class PendingFilterCollector(
    private val collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>,
) : FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>{
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>) {
        // Skipped states are simply not emitted. The upstream keeps running, so a later
        // non-pending state still reaches the delegate.
        if (!value.isPending(false)) { collector.emit(value) }
    }
}
