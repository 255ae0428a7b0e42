package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.serialization.Serializable

/**
 * Decoded through WeatherConfigurationOverrideSerializer, which keeps these defaults for any field
 * it yields null.
 */
@OverrideSerializer(WeatherConfigurationOverrideSerializer::class)
@Serializable
data class WeatherConfiguration(
    // base url for weather APIs
    val apiBaseUrl: String = "",

    val cityWeatherTopAd: AdConfig? = null,

    // Default list of weather cities
    val defaultCities: List<WeatherCity> = emptyList()
)
