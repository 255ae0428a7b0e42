/*
 * Serves company info for a stock symbol through a caching data source, with the stocks API as the
 * fetch. Both entry points build an expiring request keyed by the symbol, with a one-hour expiry
 * and a lambda calling api.companyInfo. companyInfo exposes the resulting state flow, while
 * refresh sends a REFRESH_CACHE request and suspends until it settles.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.datasource.StockCompanyInfoDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.model.stock.StockCompanyInfo
import com.evtara.media.news.repository.StockCompanyInfoRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.hours

@Single
internal class StockCompanyInfoRepositoryImpl(
    private val api: StocksApi,
    private val dataSource: StockCompanyInfoDataSource
) : StockCompanyInfoRepository {
    private fun buildRequest(symbol: String): ExpiringExecutableFlowDataSourceRequest<StockCompanyInfo> {
        // One hour converts to 3,600,000 milliseconds.
        val expiryMs = 1.hours.inWholeMilliseconds
        return ExpiringExecutableFlowDataSourceRequest(
            symbol,
            expiryMs
        ) { api.companyInfo(symbol) }
    }

    /**
     * mapValue replaces each state's value with its value property, so callers receive
     * StockCompanyInfo states.
     */
    override fun companyInfo(symbol: String): Flow<DataState<StockCompanyInfo, Throwable>> =
        dataSource.read(buildRequest(symbol)).mapValue { it.value }

    /**
     * Uses the same key and expiry as buildRequest but with type REFRESH_CACHE. The settled state,
     * success or error, is discarded, so this only marks when loading has ended.
     */
    override suspend fun refresh(symbol: String) {
        val request = ExpiringExecutableFlowDataSourceRequest(
            symbol,
            1.hours.inWholeMilliseconds,
            FlowDataSourceRequest.Type.REFRESH_CACHE
        ) { api.companyInfo(symbol) }
        // Waits for the first settled (non-pending) state.
        dataSource.read(request).filter { !it.isPending() }.first()
    }
}
