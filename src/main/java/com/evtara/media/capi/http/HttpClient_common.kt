/*
 * Assembles the API client. httpClient supplies the engine, success checking and retry, while the
 * lambda passed here installs JSON content negotiation and an HTTP cache that keeps responses in
 * the given CacheStorage as public storage.
 */
package com.evtara.media.capi.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * With ContentType.Any, the given Json parser handles bodies of every content type, not only
 * application/json.
 */
private fun configureJsonNegotiation(json: Json, config: ContentNegotiationConfig) =
    config.json(json, ContentType.Any)

private fun configurePublicCache(storage: CacheStorage, config: HttpCache.Config) =
    config.publicStorage(storage)

private fun installCommonPlugins(
    json: Json,
    storage: CacheStorage,
    config: HttpClientConfig<*>
) {
    config.install(ContentNegotiation) { configureJsonNegotiation(json, this) }
    config.install(HttpCache) { configurePublicCache(storage, this) }
}

fun instantiateCapiApiHttpClient(
    jsonParser: Json,
    cacheStorage: CacheStorage
): HttpClient = httpClient { installCommonPlugins(jsonParser, cacheStorage, it) }
