/*
 * Describes the price cell of a stock search row: loaded price data, nothing to show, or still
 * loading.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.evtara.media.news.base.model.StockVariationType

public sealed interface StockSearchItemPriceContent {
    /**
     * The placeholder is set only when both percentage and price are null.
     */
    public data class Data(
        val percentage: String?,
        val price: String?,
        val variationType: StockVariationType,
        val missingPricePlaceholder: String?
    ) : StockSearchItemPriceContent

    public data object Empty : StockSearchItemPriceContent

    public data object Loading : StockSearchItemPriceContent
}
