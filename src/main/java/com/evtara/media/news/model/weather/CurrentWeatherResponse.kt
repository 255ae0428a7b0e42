/*
 * Describes a current-weather payload for kotlinx.serialization; the file-level UseSerializers
 * routes the Instant timestamp through InstantSerializer, so the property needs no annotation of
 * its own.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.model.weather

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class CurrentWeatherResponse(
    val generatedTimestamp: Instant,
    val data: Data,
    val city: String,
    val province: String,
) {
    /**
     * Every reading is a String, so values are kept as received text and must be parsed by any
     * caller needing numbers.
     */
    @Serializable
    data class Data(
        val icon: String,
        val feelsLike: String,
        val description: String,
        val temperature: String,
        val high: String,
        val low: String,
        val pop: String,
        val sunrise: String,
        val sunset: String,
        val humidity: String,
        val windSpeed: String,
        val windDirection: String,
        val visibility: String,
        val uv: String,
        val pressure: String,
    )
}
