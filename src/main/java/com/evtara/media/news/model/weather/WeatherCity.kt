/*
 * Serializable record pairing a city name and province with its cityId.
 */
package com.evtara.media.news.model.weather

import kotlinx.serialization.Serializable

@Serializable
data class WeatherCity(val name: String,
                       val province: String,
                       val cityId: String)
