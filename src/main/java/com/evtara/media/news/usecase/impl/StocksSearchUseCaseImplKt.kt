/*
 * Converts a stock search result into list view data, copying its identifying fields.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.stock.StocksSearchResult
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.usecase.StocksSearchItemViewData

/**
 * isFavorite is true when any favorite has the same symbol, and false for an empty favorites list.
 */
internal fun StocksSearchResult.toStocksSearchItemViewData(favoritesStock: List<FavoriteStock>): StocksSearchItemViewData =
    StocksSearchItemViewData(
        id = id,
        name = name,
        symbol = symbol,
        isFavorite = favoritesStock.any { it.symbol == symbol }
    )
