/*
 * A market section's content is either Data, with one stock list per tab in tab order, or Error,
 * with the error to display.
 */
package com.evtara.media.news.viewmodel.markets.genericsection

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.stock.list.StockListContent

sealed interface MarketGenericSectionContent {
    data class Data(
        val tabs: List<StockListContent>
    ) : MarketGenericSectionContent

    data class Error(val error: NewsErrorContent) : MarketGenericSectionContent
}
