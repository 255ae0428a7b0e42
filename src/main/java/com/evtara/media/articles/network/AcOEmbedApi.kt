/*
 * Fetches oEmbed embed data for Meta, TikTok and Twitter links and decodes the JSON reply into an
 * AcOEmbedResponse. The injected client is reconfigured once, at construction, with the
 * companion's configurator, so every request made here throws on non-2xx statuses and decodes
 * leniently. Meta credentials are read from the repository's current configuration each time they
 * are used, so a configuration change applies to the next Meta request. Each fetch resolves its
 * endpoint from the type, adds query parameters and returns the decoded body.
 */
package com.evtara.media.articles.network

import com.evtara.media.articles.configuration.AcMetaApiConfiguration
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.model.getOEmbedApiUrl
import com.evtara.media.articles.repository.AcConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class AcOEmbedApi(
    @Named("ARTICLE")
    httpClient: HttpClient,
    private val configurationRepository: AcConfigurationRepository
) {
    companion object {
        fun createJson(): Json {
            return Json {
                // Unknown fields are skipped, and coerceInputValues lets a null or unknown enum
                // value fall back to the property's default.
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            }
        }

        fun getClientConfigurator(): HttpClientConfig<*>.() -> Unit = {
            expectSuccess = true

            install(ContentNegotiation) { json(createJson()) }

            install(HttpTimeout)
        }
    }

    /**
     * config returns a client built from the injected one plus these settings.
     */
    private val httpClient = httpClient.config(getClientConfigurator())

    val metaApiConfiguration: AcMetaApiConfiguration
        get() = configurationRepository.configuration.value.metaApiConfiguration

    internal suspend fun fetchMetaOEmbed(type: OEmbedType,
                                        url: String,
                                        maxWidth: Int): AcOEmbedResponse {

        // Both values form the access token, so a missing one throws IllegalStateException before
        // any request is made.
        if (metaApiConfiguration.appId.isEmpty() || metaApiConfiguration.clientToken.isEmpty()) {
            error("No meta app id or client token configured")
        }

        val oEmbedApi: String = type.getOEmbedApiUrl()
        val response = httpClient.get(oEmbedApi) {
            parameter("url", url)
            // Instagram widths are clamped, so 1000 becomes 658 and 200 becomes 320; other Meta
            // types pass maxWidth unchanged.
            parameter("maxwidth", if (type == OEmbedType.INSTAGRAM) maxWidth.coerceIn(320, 658) else maxWidth)
            parameter("access_token", metaApiConfiguration.appId + "|" + metaApiConfiguration.clientToken)
        }

        return response.body()
    }


    internal suspend fun fetchTiktokOEmbed(type: OEmbedType,
                                        url: String): AcOEmbedResponse {

        val oEmbedApi: String = type.getOEmbedApiUrl()
        val response = httpClient.get(oEmbedApi) {
            parameter("url", url)
        }

        return response.body()
    }

    internal suspend fun fetchTwitterOEmbed(type: OEmbedType,
                                            url: String,
                                            isDark: Boolean,
                                            maxWidth: Int): AcOEmbedResponse {

        val oEmbedApi: String = type.getOEmbedApiUrl()
        return httpClient.get(oEmbedApi) {
            parameter("url", url)
            if(isDark) {
                parameter("theme", "dark")
            }
            parameter("maxwidth", maxWidth)
            parameter("align","center")

            // These limits apply to this request only: 5 s to connect, and 30 s for the whole
            // request and between packets.
            timeout {
                requestTimeoutMillis = 30000L
                connectTimeoutMillis = 5000L
                socketTimeoutMillis = 30000L
            }
        }.body()
    }
}
