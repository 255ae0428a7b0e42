/*
 * Holds one stock search row whose favorite flag and price arrive as flows.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

data class StocksSearchItemViewData(
    val id: String,
    val name: String,
    val symbol: String,
    val isFavorite: Flow<Boolean>,
    val priceInfo: Flow<StocksSearchItemPriceViewData>,
)
