/*
 * Fetches a video collection or a single item over HTTP and decodes each response body with the
 * named CAPI client. Each request first waits for the configured base URL, then builds its path
 * and the $include query.
 */
package com.evtara.media.capi.http

import com.evtara.media.capi.di.Component
import com.evtara.media.capi.models.CapiVideoCollection
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.capi.repository.CapiConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class CapiApi(
    private val capiConfigurationRepository: CapiConfigurationRepository,
    @Named(Component.CAPI_HTTP_CLIENT) private val httpClient: HttpClient
) {
    /**
     * Suspends until the repository's configuration flow yields a non-null value, then takes that
     * value's base URL; it is read again for each request.
     */
    suspend fun baseUrl(): String = capiConfigurationRepository.configuration.filterNotNull().first().baseUrl

    suspend fun fetchCollection(
        collectionId: String,
        size: Int? = null
    ): CapiVideoCollection =
        httpClient.get("${baseUrl()}/collections/$collectionId/contents") {
            // The backslash keeps the dollar sign literal, so the key sent is $include and not a
            // string template.
            parameter("\$include", "*")
            size?.let { parameter("\$top", it) }
        }.body()

    suspend fun fetchContent(
        axisId: String
    ): CapiVideoItem =
        httpClient.get("${baseUrl()}/contents/$axisId") {
            parameter("\$include", "*")
        }.body()

    private companion object {}
}
