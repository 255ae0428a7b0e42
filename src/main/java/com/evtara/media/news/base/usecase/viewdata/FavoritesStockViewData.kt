/*
 * Groups the favorite stock rows with the time they were last updated, kept both as display text
 * and as an Instant, and offers a fixed two-stock sample instance.
 */
package com.evtara.media.news.base.usecase.viewdata

import com.evtara.media.news.base.model.StockVariationType
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
data class FavoritesStockViewData(
    val updatedDateTime: String?,
    val updatedDateTimeInstant: Instant?,
    val stocks: List<FavoritesStockItemViewData>,
) {
    companion object {
        /**
         * Returns hardcoded sample data with two stocks, one rising and one falling, and an update
         * instant of DISTANT_PAST, which is earlier than any real update time.
         */
        @OptIn(ExperimentalTime::class)
        fun mock(): FavoritesStockViewData {
            // Each display string agrees with its numeric field, for example "-2.34%" with -2.34,
            // and each variation type follows the sign of that percentage.
            return FavoritesStockViewData(
                updatedDateTime = "Updated 5 minutes ago",
                updatedDateTimeInstant = Instant.DISTANT_PAST,
                stocks = listOf(
                    FavoritesStockItemViewData(
                        symbol = "AAPL",
                        companyName = "Apple Inc.",
                        price = "$123.45",
                        priceValue = 123.45,
                        changePercentage = "+1.23%",
                        changePercentageValue = 1.23,
                        variationType = StockVariationType.INCREASE,
                        contentDescription = "Apple Inc. $123.45 +1.23%",
                    ),
                    FavoritesStockItemViewData(
                        symbol = "GOOGL",
                        companyName = "Alphabet Inc.",
                        price = "$2345.67",
                        priceValue = 2345.67,
                        changePercentage = "-2.34%",
                        changePercentageValue = -2.34,
                        variationType = StockVariationType.DECREASE,
                        contentDescription = "Alphabet Inc. $2345.67 -2.34%",
                    ),
                ),
            )
        }
    }
}
