/*
 * Streams stock data for a given country and count; the suspend refresh takes the same arguments
 * and returns a Result.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetCountryStocksUseCase {
    fun getStocks(country: StockCountry, numberOfStocks: Int): Flow<DataState<CountryStocksViewData, Throwable>>
    suspend fun refresh(country: StockCountry, numberOfStocks: Int): Result<Unit>
}
