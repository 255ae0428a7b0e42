/*
 * Supplies the default Ktor client setup for SmartIdResolver: httpClientConfig installs the
 * Logging plugin, and configureLogging fills that plugin's settings with the SIMPLE logger.
 */
package com.evtara.media.smartid

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.plugins.logging.LoggingConfig

fun configureLogging(config: LoggingConfig) {
    config.logger = Logger.SIMPLE
    // INFO logs only the method, URL and status of each request and response.
    config.level = LogLevel.INFO
}

fun installLogging(config: HttpClientConfig<*>) {
    config.install(Logging) {
        configureLogging(this)
    }
}

/**
 * SmartIdResolver's secondary constructor uses this when no HttpClient is passed; as a getter,
 * each read builds a new lambda.
 */
internal val SmartIdResolver.Companion.httpClientConfig get() : HttpClientConfig<*>.() -> Unit = {
    installLogging(this)
}
