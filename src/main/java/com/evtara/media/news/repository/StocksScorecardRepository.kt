/*
 * Declares a contract for a stock scorecard, with a suspend refresh and a Flow of DataState that
 * are both keyed by symbol.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.stock.StockScorecardResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface StocksScorecardRepository {
    suspend fun refresh(symbol: String)
    fun scoreCard(symbol: String): Flow<DataState<StockScorecardResponse, Throwable>>
}
