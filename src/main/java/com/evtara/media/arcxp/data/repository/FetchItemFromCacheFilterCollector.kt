/*
 * Forwards expiring-value data states for view items to a downstream collector and discards
 * pending ones. It works like DownloadAndSaveFilterCollector but leaves the
 * FlowDataSourceExpiringValue wrapper intact for the downstream.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

internal class FetchItemFromCacheFilterCollector(
    private val collector: FlowCollector<
        DataState<
            FlowDataSourceExpiringValue<ArcxpViewItem>,
            Throwable
            >
        >
) : FlowCollector<
    DataState<
        FlowDataSourceExpiringValue<ArcxpViewItem>,
        Throwable
        >
    > {
    override suspend fun emit(
        value: DataState<
            FlowDataSourceExpiringValue<ArcxpViewItem>,
            Throwable
            >
    ) {
        // Every state for which isPending is false is emitted unchanged, in arrival order.
        if (!value.isPending())
            collector.emit(value)
    }
}
