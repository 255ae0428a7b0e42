/*
 * Wraps a stock search flow so that collectors receive the source through StocksFilteredCollector,
 * skipping Loading.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.StocksSearchResults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun StocksFilteredFlow(
    source: Flow<StocksSearchResults>
) = object : Flow<StocksSearchResults> {
    override suspend fun collect(collector: FlowCollector<StocksSearchResults>) {
        // Each collect call wraps its own collector and collects the source again.
        source.collect(StocksFilteredCollector(collector))
    }
}
