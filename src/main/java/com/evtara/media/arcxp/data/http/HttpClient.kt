/*
 * Builds Ktor clients on the OkHttp engine. The caller's block runs first, then expectSuccess is
 * turned on, so non-2xx responses throw. The engine retries on connection failure.
 */
package com.evtara.media.arcxp.data.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

fun OkHttpConfig.configureOkHttpBuilder(it: OkHttpClient.Builder) {
    it.retryOnConnectionFailure(true)
}

fun OkHttpConfig.configureOkHttp() {
    config { configureOkHttpBuilder(this) }
}

fun HttpClientConfig<OkHttpConfig>.configureOkHttp(block: HttpClientConfig<*>.() -> Unit) {
    block()
    // Set after block runs, so a caller's block cannot switch it off.
    expectSuccess = true
    engine { configureOkHttp() }
}


/**
 * Default for httpClient when a caller needs no extra setup.
 */
fun HttpClientConfig<*>.noOpConfig() {}

fun httpClient(
    config: HttpClientConfig<*>.() -> Unit = { noOpConfig() }
) = HttpClient(OkHttp) { configureOkHttp(config) }
