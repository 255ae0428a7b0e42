/*
 * Holds one favorite stock row: display strings paired with their numeric values, the variation
 * type and accessibility text.
 */
package com.evtara.media.news.base.usecase.viewdata

import com.evtara.media.news.base.model.StockVariationType

data class FavoritesStockItemViewData(
    val symbol: String,
    val companyName: String?,
    val price: String?,
    val priceValue: Double?,
    val changePercentage: String?,
    val changePercentageValue: Double?,
    val variationType: StockVariationType?,
    val contentDescription: String?,
)
