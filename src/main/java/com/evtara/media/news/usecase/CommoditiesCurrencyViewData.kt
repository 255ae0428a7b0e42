/*
 * Display model for one quoted symbol, with value and change as nullable strings and a variation
 * type for presentation.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType

data class CommoditiesCurrencyViewData(
    val symbol: String,
    val symbolDisplayName: String,
    val changeValue: String?,
    val value: String?,
    val variationType: StockVariationType,
    val contentDescription: String?,
)
