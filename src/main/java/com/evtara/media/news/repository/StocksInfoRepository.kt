/*
 * Declares a contract for market stock info, for one symbol or a symbol list, where each getter is
 * a Flow of DataState with a matching suspend refresh overload.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.base.model.MarketStockInfo
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface StocksInfoRepository {
    fun stockInfo(symbol: String): Flow<DataState<MarketStockInfo, Throwable>>
    /**
     * isFavorites defaults to false here and in the list refresh below.
     */
    fun stockListInfo(symbols: List<String>, isFavorites: Boolean = false): Flow<DataState<List<MarketStockInfo>, Throwable>>
    suspend fun refresh(symbol: String)
    suspend fun refresh(symbols: List<String>, isFavorites: Boolean = false)
}
