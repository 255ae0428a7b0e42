/*
 * Serves scorecard data for a stock symbol through a caching data source that calls the stocks API
 * when it needs a value. Requests are keyed by the bare symbol with a one-minute expiry, so
 * scoreCard reads and refresh calls for one symbol share an entry. refresh forces a refetch and
 * suspends until it is no longer pending.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.datasource.StocksScorecardDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.model.stock.StockScorecardResponse
import com.evtara.media.news.repository.StocksScorecardRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class StocksScorecardRepositoryImpl(
    private val api: StocksApi,
    private val dataSource: StocksScorecardDataSource
) : StocksScorecardRepository {
    /**
     * Unlike the chart repository, the key is just the symbol, since a scorecard has no time
     * period; expiry is 60000 ms.
     */
    private fun createRequest(
        symbol: String,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest<StockScorecardResponse>(
        symbol,
        1.minutes.inWholeMilliseconds,
        requestType,
        { api.scoreCard(symbol) }
    )

    /**
     * The settled state is read only to wait for completion and is not returned.
     */
    override suspend fun refresh(symbol: String) {
        // Skip pending states so the refresh completes on the first loaded or failed state
        dataSource
            .read(createRequest(symbol, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    /**
     * Uses the default USE_CACHE type, so a stored value may be served; removeExpiredValue is
     * applied to every emitted state.
     */
    override fun scoreCard(symbol: String): Flow<DataState<StockScorecardResponse, Throwable>> =
        dataSource
            .read(createRequest(symbol))
            .removeExpiredValue()
}
