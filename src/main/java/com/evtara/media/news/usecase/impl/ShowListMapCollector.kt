/*
 * Wraps each DataState of ShowsViewData in a FeedResult.ShowList carrying the index supplied at
 * construction.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ShowsViewData
import kotlinx.coroutines.flow.FlowCollector

class ShowListMapCollector(private val collector: FlowCollector<FeedResult.ShowList>, private val index: Int) : FlowCollector<DataState<ShowsViewData, Throwable>> {

    /**
     * The index is fixed for this collector, so every forwarded ShowList carries the same one.
     */
    override suspend fun emit(value: DataState<ShowsViewData, Throwable>) {
        collector.emit(FeedResult.ShowList(value, index))
    }
}
