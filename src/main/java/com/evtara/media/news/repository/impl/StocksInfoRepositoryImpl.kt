/*
 * Serves market stock info for lists of symbols by reading through a cached data source, fetching
 * from the stocks API when the cache needs it. Reads and forced refreshes both go through
 * buildRequest and differ only in cache mode. Single-symbol calls reuse the list path and unwrap
 * its first element. Favorite lists also pass fetched results to the favorites repository.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.datasource.StocksInfoDataSource
import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class StocksInfoRepositoryImpl(
    private val stocksApi: StocksApi,
    private val stocksInfoDataSource: StocksInfoDataSource,
    private val favoritesStockRepository: FavoritesStockRepository
) : StocksInfoRepository {
    override suspend fun refresh(symbol: String) = refresh(listOf(symbol))

    /**
     * Sorting makes the key independent of order, so ["MSFT","AAPL"] and ["AAPL","MSFT"] both map
     * to "AAPL-MSFT"; entries expire after 60000 ms.
     */
    private fun buildRequest(
        isFavorites: Boolean,
        symbols: List<String>,
        type: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ): ExpiringExecutableFlowDataSourceRequest<List<MarketStockInfo>> {
        // Cache key is the sorted symbols joined with "-"
        return ExpiringExecutableFlowDataSourceRequest(
            symbols.sortedBy { it }.joinToString("-"),
            1.minutes.inWholeMilliseconds,
            type
        ) {
            // The list is passed to updateCompanyName but returned unchanged to the cache, because
            // also yields its receiver.
            stocksApi.stocksInfo(symbols).also {
                if (isFavorites) {
                    favoritesStockRepository.updateCompanyName(it)
                }
            }
        }
    }

    /**
     * REFRESH_CACHE forces a fetch; the call suspends until the first non-pending state and then
     * drops it, so an error state does not throw here.
     */
    override suspend fun refresh(symbols: List<String>, isFavorites: Boolean) {
        stocksInfoDataSource.read(buildRequest(isFavorites, symbols, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    override fun stockInfo(symbol: String): Flow<DataState<MarketStockInfo, Throwable>> =
        stockListInfo(listOf(symbol)).map {
            // An empty data list becomes an error; pending and error states keep only the first
            // cached entry, or null.
            when (it) {
                is DataState.Data -> it.value.firstOrNull()?.let { info -> stateDataData(info) }
                    ?: stateDataError(Throwable("No data"))
                is DataState.Pending -> stateDataPending(it.value?.firstOrNull())
                is DataState.Error -> stateDataError(it.error, it.value?.firstOrNull())
            }
        }

    override fun stockListInfo(symbols: List<String>, isFavorites: Boolean): Flow<DataState<List<MarketStockInfo>, Throwable>> {
        // The default USE_CACHE mode lets readers of the same symbol set reuse a cached entry.
        return stocksInfoDataSource.read(buildRequest(isFavorites, symbols)).removeExpiredValue(1.days)
    }
}
