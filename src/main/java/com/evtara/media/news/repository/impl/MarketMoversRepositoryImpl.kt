/*
 * Serves market-mover lists for a symbol through a caching data source. Requests are keyed by
 * symbol and count, and their values expire after one minute. A read uses the cache by default,
 * while refresh forces a new fetch and waits for it to settle.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.datasource.MarketMoversDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.repository.MarketMoversRepository
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class MarketMoversRepositoryImpl(
    private val stocksApi: StocksApi,
    private val marketMoversDataSource: MarketMoversDataSource
) : MarketMoversRepository {
    /**
     * The cache key joins the symbol and count, so "XYZ_10" and "XYZ_5" are cached separately. The
     * lambda runs only when the data source executes the request.
     */
    private fun createRequest(symbol: String, numberOfStocks: Int, requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE) = ExpiringExecutableFlowDataSourceRequest(
        "${symbol}_$numberOfStocks",
        1.minutes.inWholeMilliseconds,
        requestType
    ) { stocksApi.marketMovers(symbol, numberOfStocks) }

    /**
     * removeExpiredValue hides cached values that are older than the one-minute expiry.
     */
    override fun marketMovers(symbol: String, numberOfStocks: Int) =
        marketMoversDataSource.read(createRequest(symbol, numberOfStocks)).removeExpiredValue()

    /**
     * This suspends until the first non-pending state arrives, so it returns once the refresh has
     * finished. The value itself is discarded.
     */
    override suspend fun refresh(symbol: String, numberOfStocks: Int) {
        marketMoversDataSource.read(createRequest(
            symbol,
            numberOfStocks,
            requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
        )).filter { !it.isPending() }.first()
    }
}
