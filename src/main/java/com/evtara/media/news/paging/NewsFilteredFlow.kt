/*
 * Wraps a news search flow so that its collectors receive the source through NewsFilteredCollector
 * and never see pending states.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.NewsSearchViewData
import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun NewsFilteredFlow(
    source: Flow<DataState<NewsSearchViewData, Throwable>>
) = object : Flow<DataState<NewsSearchViewData, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<NewsSearchViewData, Throwable>>) {
        // Every call collects the source again through a new filtering collector, so separate
        // collectors share no filter state.
        source.collect(NewsFilteredCollector(collector))
    }
}
