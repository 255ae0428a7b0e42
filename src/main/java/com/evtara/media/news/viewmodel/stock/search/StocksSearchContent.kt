/*
 * Models the state of a stock search result list: loaded items, loading, an empty result with a
 * message and icon, or an error. Because the interface is sealed, a when over it is exhaustive
 * only if it covers all four cases.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

public sealed interface StocksSearchContent {
    public data class Data(
        val items: List<StocksSearchItemContent>
    ) : StocksSearchContent

    public data object Loading : StocksSearchContent

    public data class NoResults(
        val message: String,
        val icon: NewsImageResource
    ) : StocksSearchContent

    public data class Error(
        val error: NewsErrorContent
    ) : StocksSearchContent
}
