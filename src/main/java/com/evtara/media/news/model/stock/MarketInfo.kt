/*
 * Groups three lists of market movers, each read from an upper-case serialized key.
 */
package com.evtara.media.news.model.stock

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three lists are required because none has a default.
 */
@Serializable
data class MarketInfo(
    @SerialName("PERCENT_GAINERS")
    val percentGainers: List<MarketMoversStock>,
    @SerialName("PERCENT_LOSERS")
    val percentLosers: List<MarketMoversStock>,
    @SerialName("MOST_ACTIVE")
    val mostActive: List<MarketMoversStock>
)
