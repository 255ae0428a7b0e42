/*
 * Offers commodity lists and currency lists as separate data-state streams. Each stream has its
 * own suspend refresh, which returns nothing, so results are observed through the matching stream.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetCommoditiesCurrencyDataUseCase {
    val commodities: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>>
    val currencies: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>>
    suspend fun refreshCommodities()
    suspend fun refreshCurrencies()
}
