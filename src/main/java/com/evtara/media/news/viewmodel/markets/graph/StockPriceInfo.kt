/*
 * Holds the price, variation and timestamp already formatted as text, together with a variation
 * kind and optional accessibility info.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.base.model.StockVariationType
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class StockPriceInfo(
    val price: String,
    val variation: String?,
    val timestamp: String,
    val variationType: StockVariationType,
    val accessibilityData: PilotAccessibilityInfo? = null
) {
    companion object {
        /**
         * Builds a placeholder value with dashes for price and timestamp, empty variation text,
         * NONE as the variation type and no accessibility data.
         */
        fun empty(): StockPriceInfo {
            return StockPriceInfo(
                price = "-",
                variation = "",
                timestamp = "-",
                variationType = StockVariationType.NONE
            )
        }
    }
}
