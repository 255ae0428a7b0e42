/*
 * Observes company info for a stock symbol, with a refresh that reports its outcome as a Result.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetStockCompanyInfoUseCase {
    fun companyInfo(symbol: String): Flow<DataState<StockCompanyInfoViewData, Throwable>>
    suspend fun refresh(symbol: String): Result<Unit>
}
