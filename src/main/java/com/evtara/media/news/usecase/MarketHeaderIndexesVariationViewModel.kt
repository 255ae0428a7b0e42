/*
 * Holds an index variation as optional percentage text plus its variation type.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType

data class MarketHeaderIndexesVariationViewModel(
    val variationPercentage: String?,
    val variationType: StockVariationType,
)
