/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to StockScorecardResponse
 * and runs it on CommonDispatchers.IO; it adds no members.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.stock.StockScorecardResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [StocksScorecardDataSource::class])
class StocksScorecardDataSource :
    ExpiringExecutableFlowDataSource<StockScorecardResponse>(coroutineDispatcher = CommonDispatchers.IO)
