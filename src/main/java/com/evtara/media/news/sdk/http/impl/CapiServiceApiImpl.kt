/*
 * Fetches the content service's configuration, a video search for a symbol and single content
 * items over Ktor, turning each JSON response into the declared return type through body(). Each
 * request asks for JSON through the Accept header.
 */
package com.evtara.media.news.sdk.http.impl

import com.evtara.media.news.sdk.environment.capi.CapiEnvironment
import com.evtara.media.news.sdk.http.CapiServiceApi
import com.evtara.media.news.sdk.model.capiconfiguration.RootCapiConfiguration
import com.evtara.media.news.sdk.model.content.ContentModel
import com.evtara.media.news.sdk.model.relatedvideo.RootRelatedVideos
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders

class CapiServiceApiImpl(
    environmentRepository: EnvironmentRepository,
    private val httpClient: HttpClient
) : CapiServiceApi {

    /**
     * Read only once, when the object is built, so every call uses the URLs of the environment
     * that was current at that moment; switching environments later does not change this instance.
     */
    private val capiEnvironment: CapiEnvironment = environmentRepository.currentEnvironment.capiEnvironment

    override suspend fun fetchConfig(): RootCapiConfiguration {
        return httpClient.get(urlString = capiEnvironment.configUrl) {
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }.body()
    }

    override suspend fun fetchRelatedVideos(symbol: String): RootRelatedVideos {
        return httpClient.get(urlString = capiEnvironment.contentUrl) {
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
            // The leading dollar is escaped so the query names carry a literal dollar sign;
            // together these request page 1 of at most 10 items, newest broadcast first, with the
            // total count, filtered by the search on symbol.
            parameter("\$inlinecount", "true")
            parameter("\$include", "[Desc,Images,BroadcastDate,Media]")
            parameter("\$page", "1")
            parameter("\$top", "10")
            parameter("\$sort", "BroadcastDate")
            parameter("\$order", "Desc")
            parameter("\$search", symbol)
        }.body()
    }

    override suspend fun getContent(contentId: String): ContentModel {
        // The content id is added as the last path segment, so a contentUrl ending in /content and
        // id abc request /content/abc.
        return httpClient.get(urlString = "${capiEnvironment.contentUrl}/$contentId") {
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }.body()
    }
}
