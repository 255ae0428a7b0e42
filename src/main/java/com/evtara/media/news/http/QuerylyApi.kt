/*
 * Runs Queryly searches with Ktor. Each call reads the base URL and key from the first non-null
 * configuration, sends a GET with the query and optional paging, and decodes the body as a
 * QuerylySearchResponse.
 */
package com.evtara.media.news.http

import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.news.model.search.QuerylySearchResponse
import com.evtara.media.news.repository.ConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class QuerylyApiImpl(
    private val configurationRepository: ConfigurationRepository,
    @Named("QUERYLY_HTTP_CLIENT") private val httpClient: HttpClient
) : QuerylyApi {
    /**
     * Suspends until the configuration flow yields a non-null value; the key lookup below collects
     * the flow again separately.
     */
    private suspend fun fetchBaseUrl(): String{
        return configurationRepository.configuration.filterNotNull().first().queryly.baseUrl
    }
    private suspend fun fetchQuerylyKey(): String{
        return configurationRepository.configuration.filterNotNull().first().queryly.querylyKey
    }
    override suspend fun search(query: String, from: Int?, size: Int?): QuerylySearchResponse {
        val baseUrl = fetchBaseUrl()
        return httpClient.get {
            url(baseUrl)
            parameter("queryly_key", fetchQuerylyKey())
            parameter("query", query)
            // Paging parameters are sent only when they are non-null. For example, search("x", 20,
            // 10) adds batchsize=10 and endindex=20, while passing null for both sends neither.
            size?.let {
                parameter("batchsize", it)
            }
            from?.let {
                parameter("endindex", it)
            }
            parameter("extendeddatafields", "guid,promo_image,section,type")
        }.body()
    }
}
