package com.evtara.media.news.http

import com.evtara.media.news.configuration.Configuration
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Fetches the remote configuration. The client's JSON parser decodes Configuration through the
 * override serializer for this platform and form factor.
 */
class ConfigurationApi(
    private val httpClient: HttpClient,
) {
    suspend fun fetchConfig(url: String): Configuration = httpClient.get(url).body()
}
