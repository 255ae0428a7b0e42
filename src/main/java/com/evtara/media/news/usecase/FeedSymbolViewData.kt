/*
 * Describes a stock symbol in a feed, with symbol and name as plain values and price content
 * delivered as a Flow of DataState results that can fail with a Throwable.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

data class FeedSymbolViewData(
    val symbol: String,
    val name: String,
    val content: Flow<DataState<SymbolContent, Throwable>>,
    val contentDescription: String? = null
) {
    /**
     * Price and percentage are nullable strings, while variationType is always present.
     */
    data class SymbolContent(
        val price: String?,
        val variationPercentage: String?,
        val variationType: StockVariationType
    )
}
