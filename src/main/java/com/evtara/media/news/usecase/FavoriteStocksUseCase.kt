/*
 * Manages favourite stocks keyed by symbol, with membership observed as a StateFlow and entries
 * inserted, removed or moved by index.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.SymbolData
import kotlinx.coroutines.flow.StateFlow

interface FavoriteStocksUseCase {
    fun isFavorite(symbol: String): StateFlow<Boolean>
    /**
     * With a null index, the implementation chooses where the stock goes.
     */
    fun addFavorite(symbol: String, companyName: String, index: Int? = null)
    fun removeFavoriteAtIndex(index: Int): SymbolData?
    fun removeFavorite(symbol: String, companyName: String): Boolean
    fun updatePosition(fromIndex: Int, toIndex: Int)
}
