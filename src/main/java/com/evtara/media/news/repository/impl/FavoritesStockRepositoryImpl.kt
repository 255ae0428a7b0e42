/*
 * Keeps the user's favorite stocks as an ordered list held by the storage repository, kept to one
 * entry per symbol by the import and add paths. Each mutating method reads the current list from
 * storageRepository, builds a new list and assigns the whole list back rather than editing it in
 * place. The init block seeds the list once from the import service before any method can be
 * called. Observers follow changes through favoritesStocksFlow, which isFavorite maps to a
 * per-symbol flag.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.extensions.moveItem
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.service.FavoriteStocksImportService
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.boolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

@Single
class FavoritesStockRepositoryImpl(
    settings: ObservableSettings,
    favoriteStocksImportService: FavoriteStocksImportService,
    private val storageRepository: StorageRepository
) : FavoritesStockRepository {

    companion object {
        const val FAVORITES_IMPORT_DONE_KEY = "FavoritesStockRepositoryImpl.FAVORITES_IMPORT_DONE"
    }

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others. This scope
     * hosts the StateFlows built by isFavorite.
     */
    private val scope = CoroutineScope(CommonDispatchers.IO + SupervisorJob())

    init {
        // One-time import of the favorites, keeping a single entry per symbol
        var favoriteImportDone by settings.boolean(FAVORITES_IMPORT_DONE_KEY, false)
        // The flag lives in settings, so the import runs at most once across launches, and is set
        // only after the imported list has been stored.
        if (!favoriteImportDone) {
            storageRepository.favoritesStocks = favoriteStocksImportService.importFavorites().distinctBy { it.symbol }
            favoriteImportDone = true
        }
    }

    override fun getFavorites() = storageRepository.favoritesStocksFlow

    override fun addToFavorite(symbol: String, name: String, index: Int?): List<FavoriteStock> {
        // If the symbol is already present, nothing is written and the current list is returned
        // unchanged, even when a different index was asked for.
        if (storageRepository.favoritesStocks.any { it.symbol == symbol }) {
            return storageRepository.favoritesStocks
        }

        val favoriteStock = FavoriteStock(symbol, name)
        // With a null index the stock is appended. Otherwise index must be in 0..size for add to
        // succeed; for example, inserting C at 1 into [A, B] gives [A, C, B].
        val favorites = if (index == null) { storageRepository.favoritesStocks + favoriteStock } else {
            storageRepository.favoritesStocks.toMutableList().apply {
                add(index, favoriteStock)
            }
        }.distinctBy { it.symbol }

        storageRepository.favoritesStocks = favorites
        return storageRepository.favoritesStocks
    }

    override fun updateCompanyName(stockInfo: List<MarketStockInfo>) {
        // A favorite with no matching symbol in stockInfo keeps its entry as is. Where several
        // entries share a symbol, find takes the first one's name.
        val favorites = storageRepository.favoritesStocks.map {
            val companyInfo = stockInfo.find { stock -> stock.symbol == it.symbol }
            companyInfo?.let { info -> it.copy(name = info.name) } ?: it
        }
        // This writes back only when some name actually changed, which avoids a needless store and
        // flow emission.
        if (favorites != storageRepository.favoritesStocks) {
            storageRepository.favoritesStocks = favorites
        }
    }
    override fun updatePosition(fromIndex: Int, toIndex: Int) {
        val favorites = storageRepository.favoritesStocks
        // Out-of-range indexes are silently ignored; with three favorites, a toIndex of 3 changes
        // nothing.
        if (fromIndex >= 0 && fromIndex < favorites.size && toIndex >= 0 && toIndex < favorites.size) {
            storageRepository.favoritesStocks = favorites.moveItem(fromIndex, toIndex)
        }
    }

    override fun getCurrentFavorites(): List<FavoriteStock> = storageRepository.favoritesStocks

    override fun removeFavorite(symbol: String): Boolean {
        val favorites = storageRepository.favoritesStocks.filter { it.symbol != symbol }
        storageRepository.favoritesStocks = favorites
        // The result is always true, so removing an absent symbol still reports success.
        return true
    }

    override fun removeFavoriteAtIndex(index: Int): FavoriteStock? {
        val favoriteStock = storageRepository.favoritesStocks.getOrNull(index) ?: return null
        // Because removeFavorite always returns true, this returns the removed stock whenever the
        // index was valid, and null only for an out-of-range index.
        return favoriteStock.takeIf { removeFavorite(it.symbol) }
    }

    override fun isFavorite(symbol: String): StateFlow<Boolean> {
        return getFavorites().mapToStateFlowLazily(scope) { favoriteStocks ->
            favoriteStocks.firstOrNull { it.symbol == symbol } != null
        }
    }
}
