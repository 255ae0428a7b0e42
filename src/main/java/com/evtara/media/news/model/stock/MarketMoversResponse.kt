/*
 * Holds a decoded market-movers payload; UseSerializers makes every Instant property in this file,
 * here updateTimeUTC, use InstantSerializer.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.model.stock

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * updateTimeUTC may be absent, but marketInfo has no default, so decoding fails without it.
 */
@Serializable
data class MarketMoversResponse(
    val updateTimeUTC: Instant? = null,
    val marketInfo: MarketInfo
)
