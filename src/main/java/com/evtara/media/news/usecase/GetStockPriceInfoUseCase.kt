/*
 * Provides price info for a symbol and time period; data also takes a flow of the selected graph
 * point, and that flow may emit null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetStockPriceInfoUseCase {
    fun data(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
        selectedPointStateFlow: Flow<GraphPointsViewData?>
    ): Flow<DataState<PriceInfoViewData, Throwable>>

    /**
     * Refresh takes the symbol and period but not the selected-point flow, and it returns a
     * Result.
     */
    suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod): Result<Unit>
}
