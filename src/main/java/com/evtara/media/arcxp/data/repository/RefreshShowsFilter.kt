/*
 * Wraps an upstream flow of data states for section lists and hides pending states from
 * downstream. Each collect call re-collects the upstream through a new
 * RefreshShowsFilterCollector.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow wrapper that filters out pending states.
 */
class RefreshShowsFilter(
    private val upstream: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpSection>>, Throwable>>) {
        // Wrapping the caller's collector keeps the filtering local to this collection.
        upstream.collect(RefreshShowsFilterCollector<Any>(collector))
    }
}
