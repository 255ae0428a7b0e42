/*
 * Declares a contract that exposes company info for a symbol as a Flow of DataState, with a
 * suspend refresh for that symbol.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.stock.StockCompanyInfo
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface StockCompanyInfoRepository {
    fun companyInfo(symbol: String): Flow<DataState<StockCompanyInfo, Throwable>>
    suspend fun refresh(symbol: String)
}
