/*
 * Supplies graph data for previews from a PreviewState fixed at construction. data maps that state
 * to pending, data or error. In the data case it builds a graph that echoes the requested symbol
 * and time period but has no points or axis labels. refresh is empty, so the state never moves and
 * each collector sees one value.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GraphViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GetStockGraphDataUseCasePreview(
    previewState: PreviewState,
) : GetStockGraphDataUseCase {
    private val state = MutableStateFlow(previewState)
    /**
     * Fixed at true, so currentDateIsCloseToStartOfYear always reports true.
     */
    private val closeToStartOfYear = true

    override val currentDateIsCloseToStartOfYear: Boolean
        get() = closeToStartOfYear

    override fun data(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ): Flow<DataState<GraphViewData, Throwable>> = state.map {
        when (it) {
            PreviewState.LOADING -> stateDataPending()
            PreviewState.DATA -> stateDataData(buildGraphViewData(symbol, timePeriod))
            // The error wraps a plain Throwable with no message.
            PreviewState.ERROR -> stateDataError(Throwable())
        }
    }

    override suspend fun refresh(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ) {
    }

    private fun buildGraphViewData(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ): GraphViewData {
        // Points and bottom-axis label indexes are empty, so a consumer of this graph gets nothing
        // to plot.
        return GraphViewData(
            symbol = symbol,
            timePeriod = timePeriod,
            name = "Name",
            points = emptyList(),
            bottomAxisLabelIndexes = emptyList(),
        )
    }
}
