/*
 * Fetches a page layout as JSON and decodes it into an ArcxpPageLayoutResponse with the injected
 * client. A relative uri waits for a non-null configuration from the repository and builds on its
 * base URL. An absolute uri skips the repository entirely.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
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
class ArcxpWebPageApi(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT") private val httpClient: HttpClient
) {

    /**
     * Suspends until the configuration flow emits a non-null value, then takes only that first
     * value's baseUrl.
     */
    private suspend fun fetchBaseUrl() =
        arcxpConfigurationRepository.configuration.filterNotNull().first()
            .baseUrl

    suspend fun fetchLayout(uri: String): ArcxpPageLayoutResponse {
        // Absolute URLs are used as given; relative ones are resolved against the configured base URL.
        val fullUrl = if (uri.startsWith("http://") || uri.startsWith("https://")) {
            uri
        } else {
            // Example: base B and uri "sports" give "B/sports/", and an empty uri gives "B/".
            buildString {
                append(fetchBaseUrl())
                append("/")
                if (uri.isNotEmpty()) {
                    append(uri)
                    append("/")
                }
            }
        }
        return httpClient.get {
            url(fullUrl)
            // The outputType=json query parameter is added to both absolute and relative URLs.
            parameter("outputType", "json")
        }.body()
    }
}
