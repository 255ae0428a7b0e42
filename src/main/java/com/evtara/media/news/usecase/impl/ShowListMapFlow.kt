/*
 * Turns a DataState flow of ShowsViewData into a flow of FeedResult.ShowList through
 * ShowListMapCollector.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ShowsViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowListMapFlow(private val flow: Flow<DataState<ShowsViewData, Throwable>>, private val index: Int) : Flow<FeedResult.ShowList> {

    /**
     * Collecting runs the upstream collection and returns only when it finishes, emitting one
     * ShowList per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<FeedResult.ShowList>) {
        this.flow.collect(ShowListMapCollector(collector, index))
    }
}
