/*
 * Declares a flow of market stock lists wrapped in DataState with Throwable errors, and a
 * suspending refresh. Both take an optional limit that defaults to null.
 */
package com.evtara.media.widget.repository

import com.evtara.media.news.base.model.MarketStockInfo
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface WidgetStocksInfoRepository {
    fun stockListInfo(
        limit: Int? = null
    ): Flow<DataState<List<MarketStockInfo>, Throwable>>

    suspend fun refresh(limit: Int? = null)
}
