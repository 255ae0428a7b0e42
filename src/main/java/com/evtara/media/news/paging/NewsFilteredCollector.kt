/*
 * Wraps a downstream collector so that each news search state reaches it only when that state is
 * not pending, with order kept.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.NewsSearchViewData
import com.dralanor.trikot.datasources.DataState

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun NewsFilteredCollector(
    collector: FlowCollector<DataState<NewsSearchViewData, Throwable>>
) = object : FlowCollector<DataState<NewsSearchViewData, Throwable>> {
    override suspend fun emit(value: DataState<NewsSearchViewData, Throwable>) {
        // Pending states are dropped here rather than buffered, so no later emit repeats them.
        if (!value.isPending()) {
            collector.emit(value)
        }
    }
}
