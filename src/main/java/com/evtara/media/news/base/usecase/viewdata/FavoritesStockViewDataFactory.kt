/*
 * Builds favorites view data from market quotes: the quotes are sorted into the favorites order,
 * the oldest quote time becomes the update label, and each quote becomes a row with a formatted
 * price, a signed percentage and accessibility text. When the quote list is null, the caller's
 * fallback rows are used and both update fields are null. The date formatter is created with the
 * instance, and the percentage formatter on first use.
 */
package com.evtara.media.news.base.usecase.viewdata

import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.AccessibilityDataFormat
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.base.formatter.DateFormatter
import com.evtara.media.news.base.formatter.DecimalFormat
import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.ExperimentalTime
import org.koin.core.annotation.Factory

@OptIn(ExperimentalTime::class)
@Factory
class FavoritesStockViewDataFactory(
    private val i18n: I18N,
    dateFormatterFactory: DateFormatterFactory,
) {
    private val dateFormatter: DateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)
    private val percentageFormat: DecimalFormat by lazy {
        ZeroAwareDecimalFormat(
            minimumFractionDigits = 2,
            maximumFractionDigits = 2,
            positivePrefix = "+",
        )
    }

    fun build(
        favoriteSymbols: List<String>,
        stocksInfo: List<MarketStockInfo>?,
        fallbackStocks: List<FavoritesStockItemViewData> = emptyList(),
    ): FavoritesStockViewData {
        val stockInfoOrderedByFavorite = keepStockInfoInFavoritesOrder(favoriteSymbols, stocksInfo)
        // The minimum makes the label reflect the stalest quote; quotes without a time are
        // skipped, and if none has one the result is null.
        val oldestUpdate = stockInfoOrderedByFavorite?.mapNotNull { it.updateTimeUTC }?.minOrNull()
        val updateDateTime = oldestUpdate?.let {
            "${i18n.get(KWordTranslation.UPDATE_DATE_PREFIX)} ${dateFormatter.formatDateTime(oldestUpdate)}"
        }

        val stocks = stockInfoOrderedByFavorite?.map {
            it.toFavoritesStockItemViewData()
        } ?: fallbackStocks

        return FavoritesStockViewData(
            updatedDateTime = updateDateTime,
            updatedDateTimeInstant = oldestUpdate,
            stocks = stocks,
        )
    }

    private fun keepStockInfoInFavoritesOrder(
        favoritesSymbol: List<String>,
        stocks: List<MarketStockInfo>?,
    ): List<MarketStockInfo>? {
        val favoritesOrder = favoritesSymbol.withIndex().associate { (index, symbol) ->
            symbol to index
        }
        // Symbols that are not favorites get -1 and sort first, and the stable sort keeps ties in
        // input order. Example: favorites [MSFT, AAPL] and quotes [AAPL, XYZ, MSFT] give [XYZ,
        // MSFT, AAPL].
        return stocks?.sortedBy { stock -> favoritesOrder[stock.symbol] ?: -1 }
    }

    /**
     * A percentage that parses is reformatted to two decimals with "+" on positives, so "1.5"
     * becomes "+1.50%". One that does not parse is shown raw, without a "%" sign. The price string
     * is only prefixed with "$".
     */
    private fun MarketStockInfo.toFavoritesStockItemViewData(): FavoritesStockItemViewData = FavoritesStockItemViewData(
        symbol = symbol,
        companyName = name,
        price = price?.let { "$$it" },
        priceValue = price?.toDoubleOrNull(),
        changePercentage = percentChange?.toDoubleOrNull()?.let {
            "${percentageFormat.format(it)}%"
        } ?: percentChange,
        changePercentageValue = percentChange?.toDoubleOrNull(),
        variationType = percentChange?.toDoubleOrNull().let {
            // The parsed value is passed even when it is null, so StockVariationType.from decides
            // the type for a missing or unparseable change.
            StockVariationType.from(it)
        },
        contentDescription = i18n.formatAccessibilityData {
            // The qualified this names the stock, because a plain this here would be the
            // formatting receiver.
            addAccessibilityData(this@toFavoritesStockItemViewData)
        },
    )

    /**
     * The calls run in reading order: symbol, name, price, then percentage change.
     */
    private fun AccessibilityDataFormat.addAccessibilityData(stock: MarketStockInfo) {
        addText(stock.symbol)
        addText(stock.name)
        addPrice(stock.price)
        addPercentageVariation(stock.percentChange)
    }
}
