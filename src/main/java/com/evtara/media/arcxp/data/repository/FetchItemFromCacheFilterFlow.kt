/*
 * Filters pending states out of a flow of expiring view-item data states. Each collect call wraps
 * the downstream collector in a new FetchItemFromCacheFilterCollector and collects the upstream
 * through it, so no state is kept between collections.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// used to filter out pending state
internal class FetchItemFromCacheFilterFlow(
    private val flow: Flow<
        DataState<
            FlowDataSourceExpiringValue<ArcxpViewItem>,
            Throwable
            >
        >
) : Flow<
    DataState<
        FlowDataSourceExpiringValue<ArcxpViewItem>,
        Throwable
        >
    > {
    override suspend fun collect(
        collector: FlowCollector<
            DataState<
                FlowDataSourceExpiringValue<ArcxpViewItem>,
                Throwable
                >
            >
    ) {
        // This suspends until the upstream completes, and upstream exceptions propagate to the
        // caller without being caught here.
        flow.collect(
            FetchItemFromCacheFilterCollector(
                collector
            )
        )
    }
}
