/*
 * Turns configured stock symbols into view data whose content is a flow derived from one
 * repository stream of market info, formatting each symbol's price and percent change for display.
 * refresh only asks the repository to fetch, and symbols only reads, so a symbol's content stays
 * empty until the repository emits an entry for it.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.configuration.StocksSymbol
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.FeedSymbolViewData
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import org.koin.core.annotation.Factory

@Factory
class GetFeedSymbolsUseCaseImpl(
    val stockInfoRepository: StocksInfoRepository
) : GetFeedSymbolsUseCase {

    /**
     * Two fixed decimals with a '+' prefix set for positive values; the '%' sign is appended where
     * this format is used.
     */
    private val percentFormat = ZeroAwareDecimalFormat(
        minimumFractionDigits = 2,
        maximumFractionDigits = 2,
        positivePrefix = "+"
    )

    /**
     * Two fixed decimals with grouping enabled, used only on prices that parse as numbers.
     */
    private val priceFormat = ZeroAwareDecimalFormat(
        minimumFractionDigits = 2,
        maximumFractionDigits = 2,
        isGroupingUsed = true
    )

    /**
     * Only the ticker strings reach the repository; names and content descriptions are not needed
     * to fetch.
     */
    override suspend fun refresh(symbols: List<StocksSymbol>) {
        stockInfoRepository.refresh(symbols.map { it.symbol })
    }

    override fun symbols(symbols: List<StocksSymbol>): List<FeedSymbolViewData> {
        // One shared upstream for all symbols; each entry picks its own info from the list
        val stockListInfoFlow = stockInfoRepository.stockListInfo(symbols.map { it.symbol })
            .shareIn(MainScope(), SharingStarted.WhileSubscribed())
        // Each symbol gets its own mapped flow over the shared list, so every emission of the
        // whole list recomputes each symbol's content.
        return symbols.map { symbol ->
            FeedSymbolViewData(
                symbol = symbol.symbol,
                name = symbol.name,
                content = stockListInfoFlow.mapValue { marketInfoList ->
                    val content = marketInfoList.firstOrNull { it.symbol == symbol.symbol }?.let {
                        // A price string that does not parse as a double is shown raw instead of
                        // being dropped, and a null price stays null.
                        FeedSymbolViewData.SymbolContent(
                            price = it.price?.let { price ->
                                price.toDoubleOrNull()?.let { priceDoubleValue ->
                                    priceFormat.format(priceDoubleValue)
                                }
                            } ?: it.price,
                            variationPercentage = it.percentChange?.let { percentChange ->
                                percentFormat.format(percentChange.toDouble()) + "%"
                            },
                            variationType = StockVariationType.from(it.percentChange?.toDouble())
                        )
                    } ?: FeedSymbolViewData.SymbolContent(
                        price = null,
                        variationPercentage = null,
                        variationType = StockVariationType.NONE
                    )
                    // A symbol missing from the latest list gets empty content with variation NONE
                    // rather than keeping its previous value.
                    content
                },
                contentDescription = symbol.contentDescription
            )
        }
    }
}
