/*
 * Wraps a flow of view-item data states so that collectors never receive pending states. Each
 * collect call routes the upstream through a new DownloadAndSaveFilterCollector, which forwards
 * every other state unchanged and in order.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// used to filter out pending state
internal class DownloadAndSaveFilterFlow(
    private val flow: Flow<
        DataState<
            ArcxpViewItem,
            Throwable
            >
        >
) : Flow<
    DataState<
        ArcxpViewItem,
        Throwable
        >
    > {
    override suspend fun collect(
        collector: FlowCollector<
            DataState<
                ArcxpViewItem,
                Throwable
                >
            >
    ) {
        // Collection runs in the caller's coroutine, and upstream completion or exceptions pass
        // straight through the filter.
        flow.collect(
            DownloadAndSaveFilterCollector(
                collector
            )
        )
    }
}
