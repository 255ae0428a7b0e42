/*
 * Wraps a list of city entries as one serializable response.
 */
package com.evtara.media.news.model.weather

import kotlinx.serialization.Serializable

@Serializable
data class WeatherCitiesResponse(
    val cities: List<WeatherCityResponse>
)
