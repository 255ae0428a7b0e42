/*
 * Models a seven-day forecast payload for kotlinx.serialization: a timestamp plus a list of
 * per-day entries, each turning its optional raw precipitation string into an enum when
 * constructed.
 */
package com.evtara.media.news.model.weather

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SevenDayWeatherResponse(
    val timeStamp: Instant,
    val details: List<Data>
) {
    /**
     * Matching ignores case, so "Snow" gives SNOW and "precip" gives MIXED; a missing field
     * defaults to null and, like any unlisted string, yields NONE.
     */
    @Serializable
    data class Data(
        val iconCode: Int,
        val dayOfWeek: String,
        val validDateLocal: String,
        val maxTemperature: String,
        val minTemperature: String,
        val pop: Int,
        val description: String,
        val precipitation: Double,
        @SerialName("precipitationType")
        private val _precipitationType: String? = null,
    ) {
        // Derived from the raw value; not part of the serialized form.
        @Transient
        val precipitationType: PrecipitationType = when (_precipitationType?.lowercase()) {
            "rain" -> PrecipitationType.RAIN
            "snow" -> PrecipitationType.SNOW
            "precip" -> PrecipitationType.MIXED
            else -> PrecipitationType.NONE
        }
    }

    /**
     * NONE covers both absent and unrecognised precipitation types.
     */
    enum class PrecipitationType {
        RAIN, SNOW, MIXED, NONE
    }
}
