package com.evtara.media.news.model.stock

import kotlinx.serialization.Serializable

/**
 * A stock's score card. Prices and ratios arrive as text; volume and market cap as numbers. Every
 * field may be missing.
 */
@Serializable
data class StockScorecardResponse(
    val symbol: String? = null,
    val open: String? = null,
    val high: String? = null,
    val low: String? = null,
    val volume: Long? = null,
    val yearHigh: String? = null,
    val yearLow: String? = null,
    val currency: String? = null,
    val exchange: String? = null,
    val earningsPerShare: String? = null,
    val priceToEarningsRatio: String? = null,
    val marketCap: Long? = null,
    val `yield`: String? = null,
)
