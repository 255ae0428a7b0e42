/*
 * Serves market chart data for a stock symbol and time period through a caching data source that
 * fetches from the stocks API when needed. Both public methods build their request with
 * createRequest, so reads and refreshes for the same symbol and period use the same cache key and
 * one-minute expiry. marketChart returns the ongoing flow of data states after removeExpiredValue,
 * while refresh forces a new fetch and suspends until it settles.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.datasource.StocksMarketChartDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.model.stock.MarketChartResponse
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.repository.StocksMarketChartRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class StocksMarketChartRepositoryImpl(
    private val api: StocksApi,
    private val dataSource: StocksMarketChartDataSource,
) : StocksMarketChartRepository {
    /**
     * The cache key joins symbol and period name with an underscore (symbol "XYZ" with a period
     * named P gives "XYZ_P"), and 1.minutes becomes 60000 ms of validity; the API call only runs
     * when the data source executes the request.
     */
    private fun createRequest(
        symbol: String,
        period: MarketChartTimePeriod,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest<MarketChartResponse>(
        symbol + "_" + period.name,
        1.minutes.inWholeMilliseconds,
        requestType,
        { api.marketChart(symbol, period) }
    )

    override fun marketChart(
        symbol: String,
        timePeriod: MarketChartTimePeriod
    ): Flow<DataState<MarketChartResponse, Throwable>> =
        dataSource.read(createRequest(symbol, timePeriod)).removeExpiredValue()

    /**
     * Returns once the first non-pending state arrives and discards that state.
     */
    override suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod) {
        // Skip pending states so the refresh completes on the first loaded or failed state
        dataSource
            .read(createRequest(symbol, timePeriod, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }
}
