/*
 * Builds a Ktor HTTP client on the OkHttp engine. The caller's configuration block runs first, and
 * then the function turns on OkHttp retries after connection failures and installs logging through
 * AndroidHttpLogger. Logging records everything in debug builds and nothing otherwise.
 */
package com.evtara.media.news.sdk.network

import ca.zenvazo.news.BuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

fun httpClient(config: HttpClientConfig<*>.() -> Unit = {}) = HttpClient(OkHttp) {
    this.config()
    engine {
        config {
            retryOnConnectionFailure(true)
        }
    }
    install(Logging) {
        logger = AndroidHttpLogger()
        level = if (BuildConfig.DEBUG) LogLevel.ALL else LogLevel.NONE
    }
}
