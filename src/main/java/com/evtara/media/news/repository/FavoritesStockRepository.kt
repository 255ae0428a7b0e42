/*
 * Declares the contract for a user's favorite stocks: edits by symbol or index, reordering, a
 * snapshot list, a Flow of the list, and a per-symbol favorite check as a StateFlow.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.base.model.MarketStockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FavoritesStockRepository {
    /**
     * index is optional and defaults to null, and the call returns a list of FavoriteStock.
     */
    fun addToFavorite(symbol: String, name: String, index: Int? = null): List<FavoriteStock>
    fun removeFavorite(symbol: String): Boolean
    fun removeFavoriteAtIndex(index: Int): FavoriteStock?
    fun isFavorite(symbol: String): StateFlow<Boolean>
    fun getFavorites(): Flow<List<FavoriteStock>>
    fun getCurrentFavorites(): List<FavoriteStock>
    fun updatePosition(fromIndex: Int, toIndex: Int)
    fun updateCompanyName(stockInfo: List<MarketStockInfo>)

}
