/*
 * Serializable city record with name, province and cityId, plus coordinates in a nested GeoCode.
 */
package com.evtara.media.news.model.weather

import kotlinx.serialization.Serializable

@Serializable
data class WeatherCityResponse(val city: String,
                    val province: String,
                    val geoCode: GeoCode,
                    val cityId: String) {

    @Serializable
    data class GeoCode(val latitude: Double,
                       val longitude: Double)
}
