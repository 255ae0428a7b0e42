/*
 * Contract for streaming the widget's favorite-stock view data as data states and for triggering a
 * refresh.
 */
package com.evtara.media.widget.usecase

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.flow.Flow

interface GetWidgetStockListUseCase {
    fun getStockInfo(limit: Int? = null): Flow<DataState<FavoritesStockViewData, Throwable>>

    suspend fun refresh(limit: Int? = null): Result<Unit>
}
