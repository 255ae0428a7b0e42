/*
 * Declares a contract for chart data keyed by symbol and MarketChartTimePeriod, with a Flow of
 * DataState to observe and a suspend refresh that takes the same pair of arguments.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.stock.MarketChartResponse
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface StocksMarketChartRepository {
    fun marketChart(symbol: String, timePeriod: MarketChartTimePeriod): Flow<DataState<MarketChartResponse, Throwable>>
    suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod)
}
