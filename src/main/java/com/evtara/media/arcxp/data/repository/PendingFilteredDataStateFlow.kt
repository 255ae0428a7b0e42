/*
 * Wraps a flow of data states so that collecting it yields the same states minus the pending ones.
 * PendingFilterCollector, wrapped around each downstream collector, does the filtering.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingFilteredDataStateFlow(
    private val source: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>,
) : Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>> {
    /**
     * When paired with first(), as in MissingArcXpItemsLambda, this waits until the first
     * non-pending state arrives.
     */
    override suspend fun collect(
        collector: FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>
    ) {
        //skip pending states, deliver the rest
        source.collect(PendingFilterCollector(collector))
    }
}
