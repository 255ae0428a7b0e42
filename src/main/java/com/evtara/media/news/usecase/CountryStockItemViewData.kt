/*
 * Display record for one stock row, with price and change values held as nullable text next to a
 * StockVariationType.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType

data class CountryStockItemViewData(
    val symbol: String,
    val companyName: String,
    val price: String?,
    val changePercentage: String?,
    val changeNet: String?,
    val variationType: StockVariationType,
    val contentDescription: String?,
)
