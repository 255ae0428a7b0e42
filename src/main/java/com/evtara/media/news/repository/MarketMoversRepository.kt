/*
 * Declares a contract that pairs a Flow of DataState with a suspend refresh, both keyed by the
 * same symbol and numberOfStocks.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.stock.MarketMoversResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface MarketMoversRepository {
    fun marketMovers(symbol: String, numberOfStocks: Int): Flow<DataState<MarketMoversResponse, Throwable>>
    suspend fun refresh(symbol: String, numberOfStocks: Int)
}
