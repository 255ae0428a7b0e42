/*
 * Supplies fixed stock price data for previews. The constructor's PreviewState is held in a state
 * flow, and data maps it to a data, pending or error DataState. In the data case, the symbol and
 * time period passed in are copied into otherwise hard-coded price figures. refresh does no work
 * and reports success, so calling it never changes what data emits.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GraphPointsViewData
import com.evtara.media.news.usecase.PriceInfoViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GetStockPriceInfoUseCasePreview(previewState: PreviewState) : GetStockPriceInfoUseCase {

    /**
     * A StateFlow gives each new collector its current value and never completes. Nothing here
     * assigns a new value, so every collector of data sees one state, the constructor's, and then
     * waits.
     */
    private val stateFlow = MutableStateFlow(previewState)

    /**
     * timestamp is read from the clock on every DATA emission, so each collection gets a
     * different timestamp.
     */
    private fun createPriceInfo(symbol: String, timePeriod: MarketChartTimePeriod): PriceInfoViewData = PriceInfoViewData(
        symbol = symbol,
        timePeriod = timePeriod,
        price = 123467.89,
        timestamp = Clock.System.now(),
        netVariation = 12.1,
        percentageVariation = 10.23
    )

    override fun data(symbol: String, timePeriod: MarketChartTimePeriod, selectedPointStateFlow: Flow<GraphPointsViewData?>): Flow<DataState<PriceInfoViewData, Throwable>> =
        stateFlow.map { state ->
            when (state) {
                // A new PriceInfoViewData is built on each emission, so two collectors get equal
                // figures but different timestamps.
                PreviewState.DATA -> stateDataData(createPriceInfo(symbol, timePeriod))
                PreviewState.LOADING -> stateDataPending()
                // Unlike the properties preview, pending and error here carry no data alongside
                // the state.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }

    override suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod): Result<Unit> {
        return Result.success(Unit)
    }
}
