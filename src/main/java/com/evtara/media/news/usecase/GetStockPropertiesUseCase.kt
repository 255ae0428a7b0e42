/*
 * Observes stock property view data for a symbol, limited to the StockProperty keys that are
 * requested.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.StockProperty
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetStockPropertiesUseCase {
    fun data(symbol: String, keys: List<StockProperty>): Flow<DataState<List<StockPropertiesViewData>, Throwable>>
    /**
     * Refresh takes only the symbol and not the keys, and it returns a Result.
     */
    suspend fun refresh(symbol: String): Result<Unit>
}
