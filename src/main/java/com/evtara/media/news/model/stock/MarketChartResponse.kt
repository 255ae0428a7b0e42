/*
 * Models a serializable chart reply for one symbol and its data points, decoding each Instant with
 * InstantSerializer.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.model.stock

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * When name or updateTimeUTC is absent from the input, it decodes as null.
 */
@Serializable
data class MarketChartResponse(
    val symbol: String,
    val name: String? = null,
    val updateTimeUTC: Instant? = null,
    val data: List<MarketChartDataPoint>,
)
