/*
 * Serves search results by wrapping each API call in an expiring request and reading it through a
 * data source that emits data states. Requests are keyed by the query together with its from and
 * size values.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.datasource.QuerylySearchDataSource
import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.news.model.search.QuerylySearchResponse
import com.evtara.media.news.repository.QuerylySearchRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes

@Single
internal class QuerylySearchRepositoryImpl(
    private val querylyApi: QuerylyApi,
    private val querylySearchDataSource: QuerylySearchDataSource
) : QuerylySearchRepository {

    /**
     * The key joins query, from and size with dashes, and a null prints as "null", so query
     * "rain", from 0 and size null give "rain-0-null". Each entry expires after five minutes,
     * which is 300000 ms.
     */
    private fun buildRequest(
        query: String,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        "${query}-${from}-${size}",
        5.minutes.inWholeMilliseconds,
        requestType
    ) {
        // A null API result becomes an IllegalStateException inside the request body.
        checkNotNull(querylyApi.search(query, from, size)) { "The search returned no response" }
    }

    override fun search(query: String, from: Int?, size: Int?): Flow<DataState<QuerylySearchResponse, Throwable>> {
        val request = buildRequest(query = query, from = from, size = size, requestType = FlowDataSourceRequest.Type.USE_CACHE)
        // mapValue changes only the value carried by each state, replacing it with that value's
        // own value field to yield the response.
        return querylySearchDataSource.read(request)
            .mapValue { it.value }
    }
}
