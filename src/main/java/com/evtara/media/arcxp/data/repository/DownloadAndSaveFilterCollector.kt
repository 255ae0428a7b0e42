/*
 * Forwards view-item data states to a downstream collector except pending ones, and is the
 * collector DownloadAndSaveFilterFlow routes its upstream through.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

// used to filter out pending state
internal class DownloadAndSaveFilterCollector(
    private val collector: FlowCollector<
        DataState<
            ArcxpViewItem,
            Throwable
            >
        >
) : FlowCollector<
    DataState<
        ArcxpViewItem,
        Throwable
        >
    > {
    override suspend fun emit(
        value: DataState<
            ArcxpViewItem,
            Throwable
            >
    ) {
        // Pending values are dropped, not buffered, so the downstream sees nothing until a
        // non-pending state arrives.
        if (!value.isPending())
            collector.emit(value)
    }
}
