/*
 * Serializable wrapper that reads the serialized WeatherCities key into the cities list.
 */
package com.evtara.media.news.sdk.model.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootWeatherCity(
    @SerialName("WeatherCities")
    val cities: List<WeatherCity>,
)
