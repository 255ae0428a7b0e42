/*
 * Requests trending items of one TrendingType from the environment's trending URL for the brand's
 * configured site, and decodes the response into RootTrending.
 */
package com.evtara.media.news.sdk.http.impl

import com.evtara.media.news.sdk.http.TrendingApi
import com.evtara.media.news.sdk.model.trending.RootTrending
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal class TrendingApiImpl(
    private val environmentRepository: EnvironmentRepository,
    private val httpClient: HttpClient
) : TrendingApi {
    override suspend fun fetchTrending(pageSize: Int, type: TrendingType): RootTrending {
        // The environment is read on every call, so a change of current environment applies to the
        // next request.
        return httpClient.get(urlString = environmentRepository.currentEnvironment.trendingUrl(type)) {
            parameter("sites", environmentRepository.brand.trendingConfig.site)
            // The page number is fixed at 0, so only the first page of pageSize items is ever
            // requested.
            parameter("pageNumber", "0")
            parameter("pageSize", pageSize)
        }.body()
    }
}
