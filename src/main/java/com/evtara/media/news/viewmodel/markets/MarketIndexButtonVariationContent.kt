/*
 * A market index button's variation is Loading until a percentage and a variation type are
 * available as Data.
 */
package com.evtara.media.news.viewmodel.markets

import com.evtara.media.news.base.model.StockVariationType

sealed interface MarketIndexButtonVariationContent {
    data object Loading : MarketIndexButtonVariationContent

    data class Data(
        val variationPercentage: String,
        val variationType: StockVariationType,
    ) : MarketIndexButtonVariationContent
}
