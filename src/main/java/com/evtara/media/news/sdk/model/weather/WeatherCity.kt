/*
 * Holds one serializable city record with an optional code, coordinates defaulting to 0.0, and a
 * selection flag.
 */
package com.evtara.media.news.sdk.model.weather

import kotlinx.serialization.Serializable

@Serializable
data class WeatherCity(
    val cityCode: String? = null,
    val cityName: String,
    val province: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isSelected: Boolean = false
) {
    /**
     * Set once at construction, so cityName Lyon with province Rhone gives "Lyon, Rhone".
     */
    val cityAndProvince: String = "$cityName, $province"
}
