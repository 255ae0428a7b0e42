/*
 * Fetches collections and single stories from a view search API over Ktor. The base URL, API key
 * and website come from the first non-null configuration, and each request suspends until one is
 * available. Collection fetches pass through fetchInBatches with a batch size of 50, and each
 * batch becomes one GET sent with alias, website, size and offset parameters.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.extensions.fetchInBatches
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.ViewCollectionByAlias
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class ArcxpViewApi(
    private val configurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT") private val httpClient: HttpClient
) {

    private suspend fun getViewUrl() = getBaseUrl() + "/view/v1"

    private suspend fun HttpRequestBuilder.addApiKeyHeader() {
        // The configuration is re-read on every request, so a newer non-null value is picked up by
        // later calls.
        val configuration = configurationRepository.configuration.filterNotNull().first()
        header("X-API-KEY", configuration.viewApiKey)
    }

    private suspend fun getBaseUrl() =
        configurationRepository.configuration.filterNotNull().first().viewApiBaseUrl

    private suspend fun fetchWebCollection(
        collectionsAlias: String,
        from: Int?,
        size: Int?
    ): List<ArcxpCollectionItem> {
        val url = getViewUrl() + "/search/collections/by-alias"
        return httpClient.get {
            url(url)
            addApiKeyHeader()
            parameter("alias", collectionsAlias)
            parameter("website", getWebsite())
            // Paging is only sent when size is given; without size, from is ignored and the
            // server's default page applies.
            if (size != null) {
                parameter("size", size)
                // "from" is a page index, so the item offset is page times page size
                if (from != null) {
                    // For example, from 2 and size 50 give offset 100.
                    parameter("offset", from * size)
                }
            }
        }.body<ViewCollectionByAlias>().data
    }

    private suspend fun getWebsite() =
        configurationRepository.configuration.filterNotNull().first().viewApiWebsite

    /**
     * The collectionsUrl value is sent as the alias query, while fetchInBatches decides each
     * batch's from and size.
     */
    suspend fun fetchCollection(
        collectionsUrl: String,
        from: Int? = null,
        size: Int? = null
    ) = fetchInBatches(
        from,
        size,
        batchSize = 50
    ) { batchFrom, batchSite -> fetchWebCollection(collectionsUrl, batchFrom, batchSite) }

    /**
     * The response body is decoded straight into ArcxpViewItem without unwrapping a data field.
     */
    suspend fun fetchItem(id: String) = httpClient.get {
        url(getViewUrl() + "/search/stories/by-id")
        addApiKeyHeader()
        parameter("website", getWebsite())
        parameter("id", id)
    }.body<ArcxpViewItem>()
}
