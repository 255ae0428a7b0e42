package com.evtara.media.articles.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import unnamed.HttpClientLogger

fun acHttpClient(config: HttpClientConfig<*>.() -> Unit = {}): HttpClient =
    HttpClient(OkHttp) {
        // Caller config runs first; connection retry and request logging below (INFO: the method,
        // URL and status only) are then applied to every client.
        config()

        engine {
            config {
                retryOnConnectionFailure(true)
            }
        }

        install(Logging) {
            this.logger = HttpClientLogger()
            level = LogLevel.INFO
        }
    }
