/*
 * Provides stock graph data for each symbol and time period as a flow, a matching refresh, and a
 * flag that tells whether the current date is close to the start of the year.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetStockGraphDataUseCase {
    val currentDateIsCloseToStartOfYear: Boolean

    fun data(symbol: String, timePeriod: MarketChartTimePeriod): Flow<DataState<GraphViewData, Throwable>>
    suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod)
}
