/*
 * Wraps an upstream flow of data states for collection-item lists so that pending states never
 * reach downstream. Nothing runs until collect is called; each call collects the upstream again
 * through a new RefreshSectionsItemsFilterCollector.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow wrapper that filters out pending states.
 */
class RefreshSectionsItemsFilter(
    private val upstream: Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>
) : Flow<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<FlowDataSourceExpiringValue<List<ArcxpCollectionItem>>, Throwable>>) {
        // A fresh filtering collector wraps each downstream collector, so separate collections
        // never share a target.
        upstream.collect(RefreshSectionsItemsFilterCollector<Any>(collector))
    }
}
