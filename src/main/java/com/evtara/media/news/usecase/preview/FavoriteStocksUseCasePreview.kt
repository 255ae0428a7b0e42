/*
 * Implements favorite stocks with no stored state: isFavorite is always false, additions and moves
 * do nothing, and both removals report that nothing was removed.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.utils.extensions.stateFlowOf
import kotlinx.coroutines.flow.StateFlow

class FavoriteStocksUseCasePreview : FavoriteStocksUseCase {
    override fun isFavorite(symbol: String): StateFlow<Boolean> = stateFlowOf(false)

    override fun addFavorite(symbol: String, companyName: String, index: Int?) {
    }

    override fun removeFavorite(symbol: String, companyName: String): Boolean {
        return false
    }

    override fun updatePosition(fromIndex: Int, toIndex: Int) {
    }

    /**
     * Returns null for any index, whether in range or not.
     */
    override fun removeFavoriteAtIndex(index: Int): SymbolData? {
        return null
    }
}
