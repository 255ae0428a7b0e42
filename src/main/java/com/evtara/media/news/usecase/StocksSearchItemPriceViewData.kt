/*
 * Models a search row's price as loading, empty or loaded; being sealed, a when over it can cover
 * all three cases.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType

sealed interface StocksSearchItemPriceViewData {
    data object Loading : StocksSearchItemPriceViewData

    data object Empty : StocksSearchItemPriceViewData

    data class Data(
        val price: String?,
        val changePercentage: String?,
        val changeType: StockVariationType
    ) : StocksSearchItemPriceViewData
}
