/*
 * Turns the user's favorite stocks into a stream of view-data states. The favorite symbols are
 * read and optionally cut to a limit. Each distinct symbol list starts a stock-info subscription,
 * and its data is combined with placeholder items built from the favorites. An empty list yields
 * an immediate empty result without querying stock info. `refresh` reads the favorites once and
 * asks the stock-info repository to reload the same symbols.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.extensions.takeNullable
import com.evtara.media.news.base.formatter.AccessibilityDataFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockItemViewData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import com.evtara.media.news.extensions.mapNullableValue
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
internal class GetFavoritesStocksUseCaseImpl(
    private val favoritesRepository: FavoritesStockRepository,
    private val stocksInfoRepository: StocksInfoRepository,
    private val viewDataFactory: FavoritesStockViewDataFactory,
    private val i18n: I18N
) : GetFavoritesStocksUseCase {

    companion object {
        private fun addAccessibilityText(
            stock: FavoriteStock,
            format: AccessibilityDataFormat
        ) {
            with(format) {
                addText(stock.symbol)
                addText(stock.name)
            }
        }
    }

    /**
     * Builds a placeholder item that fills only the symbol, the name and an accessibility
     * description of symbol then name, leaving every price and change field null.
     */
    private fun FavoriteStock.toViewData() = FavoritesStockItemViewData(
        symbol = symbol,
        companyName = name,
        price = null,
        priceValue = null,
        changePercentage = null,
        changePercentageValue = null,
        variationType = null,
        contentDescription = formatAccessibilityData(i18n) {
            addAccessibilityText(this@toViewData, this)
        }
    )

    override fun getFavoriteStocks(limit: Int?): Flow<DataState<FavoritesStockViewData, Throwable>> {
        // Favorite updates that keep the same symbol list are dropped here, so they do not restart
        // the stock-info query. `transformLatest` cancels the previous info flow whenever the list
        // changes.
        return favoritesRepository.getFavorites().map { it.map { favoriteStock -> favoriteStock.symbol }.takeNullable(limit) }
            .distinctUntilChanged()
            .transformLatest { symbols ->
                emitAll(
                    if (symbols.isEmpty()) {
                        flowOf(stateDataData(FavoritesStockViewData(null, null, emptyList())))
                    } else {
                        // For each stock-info value, favorites are read again with `first()`, and
                        // the full list is mapped to placeholders without the limit applied.
                        stocksInfoRepository.stockListInfo(symbols, isFavorites = true).mapNullableValue { stockInfoList ->
                            viewDataFactory.build(symbols, stockInfoList, favoritesRepository.getFavorites().first().map { favoriteStock ->
                                favoriteStock.toViewData()
                            })
                        }
                    }
                )
            }.distinctUntilChanged()
    }

    override suspend fun refresh(limit: Int?) {
        // The symbols are cut with `takeNullable(limit)` as in `getFavoriteStocks`, so the same
        // limit refreshes the list that stream requests.
        val symbols = favoritesRepository.getFavorites().first().map { it.symbol }
        stocksInfoRepository.refresh(symbols.takeNullable(limit), isFavorites = true)
    }
}
