/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to a List of
 * StocksSearchResult and runs it on CommonDispatchers.IO.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.stock.StocksSearchResult
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [StocksSearchDataSource::class])
class StocksSearchDataSource
    : ExpiringExecutableFlowDataSource<List<StocksSearchResult>>(coroutineDispatcher = CommonDispatchers.IO)
