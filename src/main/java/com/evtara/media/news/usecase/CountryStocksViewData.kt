/*
 * Groups stock rows into gainers, losers and most-active lists, with the update date kept as text.
 */
package com.evtara.media.news.usecase

data class CountryStocksViewData(
    val lastUpdatedDate: String,
    val gainers: List<CountryStockItemViewData>,
    val losers: List<CountryStockItemViewData>,
    val mostActive: List<CountryStockItemViewData>
)
