/*
 * Fetches the weather city list from the weather V2 URL of the currently selected environment and
 * decodes the response body into WeatherCity objects with a dedicated serializer.
 */
package com.evtara.media.news.sdk.http

import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.serializer.WeatherCityV2Serializer
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.Json

class WeatherV2Api(
  private val environmentRepository: EnvironmentRepository,
  private val httpClient: HttpClient,
  private val json: Json
) {
  suspend fun fetchCities(): List<WeatherCity> {
    val response = httpClient.get(environmentRepository.currentEnvironment.getWeatherV2Url())
    // The body is read as text and passed through cleanHttpResponse before decoding, so the
    // serializer parses the cleaned string rather than the raw body.
    return json.decodeFromString(
      WeatherCityV2Serializer(),
      DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
    )
  }
}
