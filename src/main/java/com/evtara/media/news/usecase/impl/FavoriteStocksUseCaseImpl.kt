/*
 * Wraps the favorite stocks repository and pairs adds and removals with analytics events. Each
 * event carries the symbol, the company name and the favorite symbols taken after the repository
 * call. Lookups and reordering pass straight through.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

@Factory
internal class FavoriteStocksUseCaseImpl(
    private val favoritesStockRepository: FavoritesStockRepository,
    private val analyticsUseCase: AnalyticsUseCase,
) : FavoriteStocksUseCase {
    override fun addFavorite(symbol: String, companyName: String, index: Int?) {
        // The symbols sent to analytics come from the list that addToFavorite returns, not from a
        // second read of the repository, and the event is sent unconditionally.
        val addedIds =
            favoritesStockRepository.addToFavorite(symbol, companyName, index).map { it.symbol }
        analyticsUseCase.onFavoriteStockAdded(symbol, companyName, addedIds)
    }

    override fun isFavorite(symbol: String): StateFlow<Boolean> =
        favoritesStockRepository.isFavorite(symbol)

    override fun removeFavorite(symbol: String, companyName: String): Boolean {
        val removed = favoritesStockRepository.removeFavorite(symbol)
        // This is read after removeFavorite, so the list reflects the removal. The event still
        // goes out when removed is false.
        val addedIds = favoritesStockRepository.getCurrentFavorites().map { it.symbol }
        analyticsUseCase.onFavoriteStockRemoved(symbol, companyName, addedIds)
        return removed
    }

    override fun removeFavoriteAtIndex(index: Int): SymbolData? {
        // Analytics fires only when the repository returned an item. A null name falls back to the
        // symbol for the event, while the returned SymbolData keeps the possibly null name.
        return favoritesStockRepository.removeFavoriteAtIndex(index)?.let {
            val addedIds = favoritesStockRepository.getCurrentFavorites().map { it.symbol }
            analyticsUseCase.onFavoriteStockRemoved(it.symbol, it.name ?: it.symbol, addedIds)
            SymbolData(it.symbol, it.name)
        }
    }

    override fun updatePosition(fromIndex: Int, toIndex: Int) {
        favoritesStockRepository.updatePosition(fromIndex, toIndex)
    }
}
