/*
 * Fetches a Smart ID over HTTP in three calls: read the device's public IP as plain text from a
 * configured URL, trade that IP for a redirect URL, then request the ID from that redirect with
 * opt-in set. The IP string is a parameter of the second call and a redirect URL string is the
 * parameter of the third. The last two calls carry the API key and secret headers. Every call goes
 * through the wrapped client, so JSON decoding and error translation apply to all three.
 */
package com.evtara.media.smartid.internal

import com.evtara.media.smartid.SmartIdConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.HttpMethod

internal class SmartIdApi(httpClient: HttpClient, private val config: SmartIdConfig) {
    /**
     * config() builds a new client from the injected one's settings plus these plugins, leaving
     * the caller's client unchanged.
     */
    private val httpClient = httpClient.config(configureHttpClient())

    suspend fun getPublicIP(): String {
        val urlString = config.ipResolutionUrl

        // Trimming drops surrounding whitespace, such as a trailing newline, before the text is
        // sent as public_ip.
        return httpClient.request {
            url(urlString)
            method = HttpMethod.Get
        }.body<String>().trim()
    }

    suspend fun getSmartIdRedirectUrl(publicIP: String): RedirectUrlResponse {
        val urlString = "${config.baseUrl}/sip/api/keyauth/carrierIdFinderUrl"

        return httpClient.request {
            url(urlString)
            addAuthHeaders()
            parameter("publisher_id", config.publisherId)
            parameter("public_ip", publicIP)
            method = HttpMethod.Get
        }.body<RedirectUrlResponse>()
    }

    suspend fun getSmartId(redirectUrl: String): SmartIdResponse {
        return httpClient.request {
            // The redirect is used verbatim as the whole URL, not joined onto baseUrl.
            url(redirectUrl)
            addAuthHeaders()
            parameter("opt_in", "true")
            method = HttpMethod.Get
        }.body<SmartIdResponse>()
    }

    private fun HttpMessageBuilder.addAuthHeaders() {
        header("X-API-KEY", config.apiKey)
        header("X-API-SECRET", config.apiSecret)
    }

    /**
     * Empty companion that serves as the receiver for configureHttpClient.
     */
    companion object
}
