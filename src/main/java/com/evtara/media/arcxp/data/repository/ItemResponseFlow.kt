/*
 * Turns a flow of data states holding expiring item values into a flow of item responses. It emits
 * exactly one response, possibly null, for each source state.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemResponseFlow(
    private val source: Flow<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>,
) : Flow<ArcxpItemResponse?> {
    /**
     * Each call collects the source anew, so separate collectors share no state.
     */
    override suspend fun collect(
        collector: FlowCollector<ArcxpItemResponse?>
    ) {
        //map each state to its item response
        source.collect(ItemResponseMappingCollector(collector))
    }
}
