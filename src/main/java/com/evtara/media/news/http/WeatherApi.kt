package com.evtara.media.news.http

import com.evtara.media.news.model.weather.CurrentWeatherResponse
import com.evtara.media.news.model.weather.HourlyWeatherResponse
import com.evtara.media.news.model.weather.SevenDayWeatherResponse
import com.evtara.media.news.model.weather.WeatherCitiesResponse
import com.evtara.media.news.repository.ConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The weather API under the configuration's weather.apiBaseUrl: the city list, and a city's
 * current conditions, hourly and seven-day forecasts in the given language.
 */
class WeatherApi(
    private val configurationRepository: ConfigurationRepository,
    private val httpClient: HttpClient,
) {
    private suspend fun baseUrl(): String =
        configurationRepository.configuration.filterNotNull().first().weather.apiBaseUrl

    private suspend inline fun <reified T> fetch(path: String, language: String? = null): T {
        val baseUrl = baseUrl()
        return httpClient.get {
            url("$baseUrl/$path")
            language?.let { parameter("lang", it) }
        }.body()
    }

    suspend fun fetchWeatherCityList(): WeatherCitiesResponse = fetch("cities")

    suspend fun fetchDailyWeather(cityId: String, language: String): CurrentWeatherResponse =
        fetch("current/$cityId", language)

    suspend fun fetchHourlyWeather(cityId: String, language: String): HourlyWeatherResponse =
        fetch("hourly/$cityId", language)

    suspend fun fetchSevenDayWeather(cityId: String, language: String): SevenDayWeatherResponse =
        fetch("sevenday/$cityId", language)
}
