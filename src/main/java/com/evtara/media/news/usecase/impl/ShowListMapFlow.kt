package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream errors and cancellation pass through collect unchanged; nothing is caught here.
 */
class ShowListMapFlow(private val flow: Flow<DataState>, private val index: Int) : Flow<FeedResult.ShowList> {

    override suspend fun collect(collector: FlowCollector<FeedResult.ShowList>) {
        this.flow.collect(ShowListMapCollector(collector, index))
    }
}
