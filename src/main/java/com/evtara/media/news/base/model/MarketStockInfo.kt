/*
 * Describes one stock quote; price and change figures stay as strings, and InstantSerializer
 * decodes the UTC update time.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.base.model

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Every field but symbol has a null default, so input may omit them when decoding.
 */
@Serializable
data class MarketStockInfo(
    val symbol: String,
    val name: String? = null,
    val price: String? = null,
    val netChange: String? = null,
    val percentChange: String? = null,
    val updateTimeUTC: Instant? = null,
)
