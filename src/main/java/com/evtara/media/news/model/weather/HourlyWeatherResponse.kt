/*
 * Holds a serializable hourly weather payload, a timestamp with per-hour entries; every Instant in
 * this file is encoded through InstantSerializer.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.model.weather

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class HourlyWeatherResponse(
    val timeStamp: Instant,
    val details: List<Data>
) {
    /**
     * One hourly entry; validTimeLocal stays an unparsed string.
     */
    @Serializable
    data class Data(
        val iconCode: Int,
        val pop: Int,
        val temperature: Int,
        val validTimeLocal: String
    )
}
