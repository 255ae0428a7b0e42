/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to MarketChartResponse and
 * runs it on CommonDispatchers.IO; it adds no members.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.stock.MarketChartResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [StocksMarketChartDataSource::class])
class StocksMarketChartDataSource :
    ExpiringExecutableFlowDataSource<MarketChartResponse>(coroutineDispatcher = CommonDispatchers.IO)
