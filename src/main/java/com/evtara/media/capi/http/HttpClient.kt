/*
 * Builds a Ktor client on the OkHttp engine. The caller's configure lambda runs first, then
 * response success checking is switched on and OkHttp is set to retry on connection failure.
 * Callers that pass no lambda get the no-op default.
 */
package com.evtara.media.capi.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

private fun enableRetryOnConnectionFailure(builder: OkHttpClient.Builder) {
    builder.retryOnConnectionFailure(true)
}

fun configureOkHttp(config: OkHttpConfig) =
    config.config {
        enableRetryOnConnectionFailure(this)
    }

internal fun noOpClientConfig(config: HttpClientConfig<*>) {}

/**
 *  Configure HTTP Client.
 */
private fun configureHttpClient(
    configure: (HttpClientConfig<*>) -> Unit,
    config: HttpClientConfig<OkHttpConfig>
) {
    // Caller setup runs first, so the expectSuccess value set below overrides whatever the lambda
    // chose.
    configure(config)
    // Auto exception for error codes.
    config.expectSuccess = true

    config.engine {
        configureOkHttp(this)
    }
}

/**
 *  Create HTTP Client.
 */
internal fun httpClient(configure: (HttpClientConfig<*>) -> Unit = ::noOpClientConfig): HttpClient =
    HttpClient(OkHttp) { configureHttpClient(configure, this) }
