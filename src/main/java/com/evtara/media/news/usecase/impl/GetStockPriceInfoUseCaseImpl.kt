/*
 * Turns a symbol's stock quote from the repository into price view data, re-emitted whenever the
 * selected chart point changes. data() flat-maps the repository flow, keeping only the latest
 * quote, into the selected-point flow. For each emission it picks either quote-based or
 * point-based values. refresh() reloads the repository and reports the outcome as a Result.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.Logger
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.extensions.flatMapLatestStateData
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GraphPointsViewData
import com.evtara.media.news.usecase.PriceInfoViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class GetStockPriceInfoUseCaseImpl(
    val repository: StocksInfoRepository
) : GetStockPriceInfoUseCase {

    /**
     * Copies the quote's price, change and percent change as given, so any null field stays null
     * in the view data.
     */
    fun createPriceInfo(symbol: String, timePeriod: MarketChartTimePeriod, priceInfoResponse: MarketStockInfo): PriceInfoViewData {
        val price = priceInfoResponse.price?.toDouble()
        val netChange = priceInfoResponse.netChange?.toDouble()
        val percentChange = priceInfoResponse.percentChange?.toDouble()

        return PriceInfoViewData(symbol, timePeriod, price, priceInfoResponse.updateTimeUTC, netChange, percentChange)
    }

    fun createPriceInfoWithPoint(symbol: String, timePeriod: MarketChartTimePeriod, priceInfoResponse: MarketStockInfo, selectedPoint: GraphPointsViewData): PriceInfoViewData {
        val price = priceInfoResponse.price
        val netChange = priceInfoResponse.netChange

        var fluctuation: Double? = null
        var percentFluctuation: Double? = null

        // Fluctuation relative to the previous close is only meaningful for the one-day chart
        if (timePeriod == MarketChartTimePeriod.ONE_DAY && price != null && netChange != null) {
            // The previous close is recovered from the quote: price 105 and net change 5 give 100,
            // so a selected close of 102 yields a fluctuation of 2 and a percent fluctuation of
            // 2.0.
            val previousClose = price.toDouble() - netChange.toDouble()
            fluctuation = selectedPoint.close - previousClose
            percentFluctuation = fluctuation / previousClose * 100
        }

        // For other periods, or when the quote lacks a price or net change, both fluctuation
        // values stay null, while the price and time still come from the selected point.
        return PriceInfoViewData(symbol, timePeriod, selectedPoint.close, selectedPoint.timestamp, fluctuation, percentFluctuation)
    }

    override fun data(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
        selectedPointStateFlow: Flow<GraphPointsViewData?>
    ): Flow<DataState<PriceInfoViewData, Throwable>> = repository.stockInfo(symbol).flatMapLatestStateData { priceInfoResponse ->
        selectedPointStateFlow.map { selectedPoint ->
            if (selectedPoint == null) {
                // With no point selected, the emitted values come from the quote alone.
                createPriceInfo(symbol, timePeriod, priceInfoResponse)
            } else {
                createPriceInfoWithPoint(symbol, timePeriod, priceInfoResponse, selectedPoint)
            }
        }
    }

    override suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod): Result<Unit> {
        return try {
            // Anything thrown here is logged and returned as a failed Result rather than rethrown.
            repository.refresh(symbol)

            Result.success(Unit)
        } catch (e: Throwable) {
            Logger.w("Caught error ${e.message}", e, "Feed")
            Result.failure(e)
        }
    }
}
