package com.evtara.media.news.http

import com.evtara.media.news.base.http.commonConfig
import com.evtara.media.news.base.http.httpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.serialization.json.Json

/**
 * The clients of the configuration, Tapad and weather APIs: JSON content negotiation with the given
 * parser and an HTTP cache, as the stocks and image clients have.
 */
fun instantiateConfigurationApiHttpClient(configurationJson: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient { commonConfig(configurationJson, cacheStorage) }

fun instantiateTapadApiHttpClient(json: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient { commonConfig(json, cacheStorage) }

fun instantiateWeatherApiHttpClient(json: Json, cacheStorage: CacheStorage): HttpClient =
    httpClient { commonConfig(json, cacheStorage) }
