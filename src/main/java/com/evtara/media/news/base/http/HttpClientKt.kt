/*
 * Two Ktor clients are built, one for images and one for the stocks API, and both get identical
 * plugin setup from commonConfig. That setup decodes JSON with the given parser and installs an
 * HTTP cache backed by the supplied CacheStorage. Each client is then created through httpClient,
 * which adds the engine settings.
 */
package com.evtara.media.news.base.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

private fun HttpClientConfig<*>.configureImageClient(jsonParser: Json, cacheStorage: CacheStorage) {
    commonConfig(jsonParser, cacheStorage)
}

private fun HttpCache.Config.configureHttpCache(cacheStorage: CacheStorage) {
    // Only the public storage is set to the caller's CacheStorage.
    publicStorage(cacheStorage)
}

private fun HttpClientConfig<*>.configureStocksApiClient(jsonParser: Json, cacheStorage: CacheStorage) {
    commonConfig(jsonParser, cacheStorage)
}

private fun ContentNegotiationConfig.configureJsonNegotiation(jsonParser: Json) {
    // ContentType.Any makes the JSON converter apply whatever Content-Type the server sends.
    json(jsonParser, contentType = ContentType.Any)
}

/**
 * Both client factories call this, so any change here affects image and stocks requests alike.
 */
internal fun HttpClientConfig<*>.commonConfig(jsonParser: Json, cacheStorage: CacheStorage) {
    install(ContentNegotiation) {
        configureJsonNegotiation(jsonParser)
    }
    install(HttpCache) {
        configureHttpCache(cacheStorage)
    }
}

/**
 * Each call creates a new client with its own engine instead of reusing an existing one.
 */
internal fun instantiateImageHttpClient(jsonParser: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient {
        configureImageClient(jsonParser, cacheStorage)
    }

internal fun instantiateStocksApiHttpClient(jsonParser: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient {
        configureStocksApiClient(jsonParser, cacheStorage)
    }
