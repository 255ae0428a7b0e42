/*
 * A Flow of collection-list data states that, on each collect call, collects the wrapped source
 * through a NotPendingCollectionsCollector, so pending states never reach the caller.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotPendingCollectionsFlow(private val source: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>>) :
    Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollection>>, Throwable>>) {
        // Each collect starts its own collection of source, and exceptions or cancellation from it
        // reach the caller unchanged.
        source.collect(NotPendingCollectionsCollector(collector))
    }
}
