/*
 * Serves Queryly searches through a caching data source. search builds an expiring request and
 * hands it to the data source. The request's block calls the API. The unwrapped response is passed
 * on as the flow's value.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.QuerylySearchDataSource
import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.news.model.search.QuerylySearchResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class QuerylySearchRepositoryImpl(
    val api: QuerylyApi,
    val dataSource: QuerylySearchDataSource,
) : QuerylySearchRepository {

    /**
     * mapValue leaves the DataState wrapper in place and replaces each emitted value with its
     * value property.
     */
    override fun search(query: String, from: Int?, size: Int?): Flow<DataState<QuerylySearchResponse, Throwable>> =
        dataSource.read(createRequest(query, from, size)).mapValue { it.value }

    /**
     * The cache key joins query, from and size, so query "news", from null and size 10 gives
     * "news-null-10"; entries expire after 5 minutes (300000 ms), and a null API response throws
     * IllegalStateException with the given message.
     */
    fun createRequest(
        query: String,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    ): ExpiringExecutableFlowDataSourceRequest<QuerylySearchResponse> =
        ExpiringExecutableFlowDataSourceRequest(
            "$query-$from-$size",
            5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
            requestType,
        ) { checkNotNull(api.search(query, from, size)) { "The search returned no response" } }
}
