/*
 * Serves stock search results from a data source that caches each query's results for five minutes
 * and fetches them from the stocks API when needed. buildRequest pairs the query and cache mode
 * with the API call; search reads through the cache and trims the list by limit, while refresh
 * forces a new fetch for the same query.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.takeNullable
import com.evtara.media.news.datasource.StocksSearchDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.model.stock.StocksSearchResult
import com.evtara.media.news.repository.StocksSearchRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes

@Single
class StocksSearchRepositoryImpl(
    private val api: StocksApi,
    private val dataSource: StocksSearchDataSource,
) : StocksSearchRepository {

    /**
     * Defaults to USE_CACHE so that search can reuse cached data; the expiry is 5 minutes
     * expressed in milliseconds, which is 300000.
     */
    private fun buildRequest(
        query: String,
        type: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    ) = ExpiringExecutableFlowDataSourceRequest(query, 5.minutes.inWholeMilliseconds, type) {
        api.stocksSearch(query)
    }

    // Suspends until the refreshed data is no longer pending.
    override suspend fun refresh(query: String) {
        // The state returned by first() is discarded, so callers only learn that the refresh has
        // settled.
        dataSource.read(buildRequest(query, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    /**
     * A null limit is passed straight to takeNullable, and only the value inside each emitted
     * DataState is mapped.
     */
    override fun search(query: String, limit: Int?): Flow<DataState<List<StocksSearchResult>, Throwable>> = dataSource
        .read(buildRequest(query))
        .mapValue { stocks ->
            stocks.value.takeNullable(limit)
        }
}
