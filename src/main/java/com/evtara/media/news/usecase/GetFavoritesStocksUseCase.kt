/*
 * Streams favorite stocks as a data state with an optional limit that defaults to null. Refresh
 * accepts the limit in the same form.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetFavoritesStocksUseCase {
    fun getFavoriteStocks(limit: Int? = null): Flow<DataState<FavoritesStockViewData, Throwable>>
    suspend fun refresh(limit: Int? = null)
}
