/*
 * Passes each stock search result to the wrapped collector unless it is Loading, so downstream
 * sees only non-Loading results.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.StocksSearchResults

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun StocksFilteredCollector(
    collector: FlowCollector<StocksSearchResults>
) = object : FlowCollector<StocksSearchResults> {
    override suspend fun emit(value: StocksSearchResults) {
        if (value !is StocksSearchResults.Loading) {
            collector.emit(value)
        }
    }
}
