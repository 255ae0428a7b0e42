/*
 * Ktor clients are created on the OkHttp engine. The caller's configuration runs first, then
 * non-2xx responses are made to throw and OkHttp retries failed connections.
 */
package com.evtara.media.news.base.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

private fun HttpClientConfig<OkHttpConfig>.configureWithEngine(function: HttpClientConfig<*>.() -> Unit) {
    function()
    // Because this is set after the caller's block, it overrides any expectSuccess value that
    // block sets.
    expectSuccess = true
    engine {
        configureOkHttp()
    }
}

private fun OkHttpConfig.configureOkHttp() {
    config {
        configureRetry()
    }
}

private fun OkHttpClient.Builder.configureRetry() {
    // OkHttp retries a request when the connection fails.
    retryOnConnectionFailure(true)
}

internal fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) {
        configureWithEngine(config)
    }
