/*
 * Holds one stock search result row: its identity and labels, a live price stream, a favorite
 * button, and a tap callback.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

data class StocksSearchItemContent(
    val id: String,
    val name: String,
    val symbol: String,
    val price: StateFlow<StockSearchItemPriceContent>,
    val favoriteButton: PilotButton<PilotLocalImageContent>,
    val tapAction: () -> Unit,
)
