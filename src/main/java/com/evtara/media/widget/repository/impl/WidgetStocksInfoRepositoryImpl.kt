/*
 * Serves stock quotes for the widget's favorite symbols through a cached data source whose entries
 * expire after one minute. stockListInfo follows the stock configuration and starts a new read
 * each time the configuration changes. It emits an empty list when there is no configuration or no
 * favorites. refresh does a one-shot read of the same request and suspends until that read
 * settles. Both go through buildRequest, which applies takeNullable with the limit, keys the cache
 * by the symbol set, and fetches from the stocks API using the configuration's base URL and origin
 * header.
 */
package com.evtara.media.widget.repository.impl

import com.evtara.media.news.base.datasource.StocksInfoDataSource
import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.base.extensions.takeNullable
import com.evtara.media.news.base.http.CommonStocksApi
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.base.model.WidgetStockConfiguration
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.widget.repository.WidgetStocksInfoRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.stateDataData
import io.ktor.client.HttpClient
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class WidgetStocksInfoRepositoryImpl(
    @Named("STOCKS_HTTP_CLIENT") private val httpClient: HttpClient,
    private val commonStocksApi: CommonStocksApi,
    private val stocksInfoDataSource: StocksInfoDataSource,
    private val configurationRepository: WidgetConfigurationRepository,
) : WidgetStocksInfoRepository {

    /**
     * Nothing happens when the configuration is null, but unlike stockListInfo an empty favorites
     * list still triggers a read; the request uses the default USE_CACHE type.
     */
    override suspend fun refresh(limit: Int?) {
        (configurationRepository.stockConfiguration.value)?.let { configuration ->
            stocksInfoDataSource
                .read(buildRequest(configuration, limit))
                .filter { !it.isPending() }
                .first()
        }
    }

    override fun stockListInfo(limit: Int?): Flow<DataState<List<MarketStockInfo>, Throwable>> {
        // transformLatest cancels the read for the previous configuration, so an outdated symbol
        // list stops emitting once a new configuration arrives.
        return configurationRepository.stockConfiguration.transformLatest { configuration ->
            emitAll(
                configuration?.takeIf { it.favoriteSymbols.isNotEmpty() }?.let {
                    stocksInfoDataSource
                        .read(buildRequest(it, limit))
                        .removeExpiredValue(1.days)
                } ?: flowOf(stateDataData(listOf()))
            )
        }
    }

    /**
     * The expiry is 60000 ms; for example, symbols [MSFT, AAPL] give the cache key AAPL-MSFT.
     */
    private fun buildRequest(
        configuration: WidgetStockConfiguration,
        limit: Int? = null,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = configuration.favoriteSymbols.takeNullable(limit).let { symbols ->
        // The cache id is built from the sorted symbols so the same set always maps to the same entry
        ExpiringExecutableFlowDataSourceRequest(
            symbols.sorted().joinToString("-"),
            1.minutes.inWholeMilliseconds,
            requestType
        ) {
            // The API receives the symbols in their configured order; only the cache key is
            // sorted.
            commonStocksApi.stocksInfo(
                symbols,
                configuration.apiBaseUrl,
                configuration.apiOriginHeader,
                httpClient
            )
        }
    }
}
