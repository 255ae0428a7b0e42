/*
 * Gives the Arcxp and Queryly clients the same setup on top of httpClient. commonConfig installs
 * JSON content negotiation with the given parser and an HTTP cache backed by the given storage.
 * Both configure functions delegate to commonConfig unchanged, so the two clients differ only in
 * the parser and storage passed in.
 */
package com.evtara.media.arcxp.data.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun ContentNegotiationConfig.configureJsonNegotiation(jsonParser: Json) {
    // ContentType.Any makes the parser decode bodies as JSON whatever Content-Type the server
    // sends.
    json(jsonParser, contentType = ContentType.Any)
}

fun HttpCache.Config.configureCache(cacheStorage: CacheStorage) {
    // Only the public storage is set here; responses the cache treats as public are kept in the
    // supplied storage.
    publicStorage(cacheStorage)
}

fun HttpClientConfig<*>.commonConfig(
    jsonParser: Json,
    cacheStorage: CacheStorage
) {
    install(ContentNegotiation) {
        configureJsonNegotiation(jsonParser)
    }
    install(HttpCache) {
        configureCache(cacheStorage)
    }
}

fun HttpClientConfig<*>.configureQuerylyClient(jsonParser: Json, cacheStorage: CacheStorage) =
    commonConfig(jsonParser, cacheStorage)

fun HttpClientConfig<*>.configureArcxpClient(jsonParser: Json, cacheStorage: CacheStorage) =
    commonConfig(jsonParser, cacheStorage)

/**
 * The block runs inside httpClient before expectSuccess and the OkHttp engine settings are
 * applied.
 */
fun instantiateArcxpApiHttpClient(
    jsonParser: Json,
    cacheStorage: CacheStorage,
): HttpClient =
    httpClient {
        configureArcxpClient(jsonParser, cacheStorage)
    }

fun instantiateQuerylyApiHttpClient(jsonParser: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient {
        configureQuerylyClient(jsonParser, cacheStorage)
    }
