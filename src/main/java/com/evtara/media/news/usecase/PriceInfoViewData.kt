/*
 * Holds a symbol's price for one chart period; only price must be passed, and even it may be null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import kotlin.time.Instant

data class PriceInfoViewData(
    val symbol: String,
    val timePeriod: MarketChartTimePeriod,
    val price: Double?,
    val timestamp: Instant? = null,
    val netVariation: Double? = null,
    val percentageVariation: Double? = null,
)
