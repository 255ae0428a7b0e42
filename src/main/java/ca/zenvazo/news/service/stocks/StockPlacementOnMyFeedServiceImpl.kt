/*
 * Implements StockPlacementOnMyFeedService; its companion holds a private map from the integer
 * keys 2, 4 and 5 to category name strings.
 */
package ca.zenvazo.news.service.stocks

import ca.zenvazo.news.domain.service.StockPlacementOnMyFeedService

class StockPlacementOnMyFeedServiceImpl(enabled: Boolean) : StockPlacementOnMyFeedService {

    companion object {
        private val categoryMap = mapOf(
            2 to "STOCK_MARKET_DATA",
            4 to "COMMODITIES_DATA",
            5 to "CURRENCY_DATA"
        )
    }
}
