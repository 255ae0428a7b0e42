/*
 * Receives each data state from the wrapped source and forwards its unwrapped item response
 * downstream without dropping any state.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps FlowDataSourceExpiringValue to item response
 */
internal class ItemResponseMappingCollector(
    private val collector: FlowCollector<ArcxpItemResponse?>,
) : FlowCollector<DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>>{
    override suspend fun emit(value: DataState<FlowDataSourceExpiringValue<ArcxpItemResponse>, Throwable>) {
        // When a state carries no value, this yields null, so the downstream still receives an
        // emission, but with null.
        val expiringValue = value.value() as FlowDataSourceExpiringValue<ArcxpItemResponse>?
        val itemResponse: ArcxpItemResponse? = expiringValue?.value
        // Suspends until the downstream collector has handled the response.
        collector.emit(itemResponse)
    }
}
