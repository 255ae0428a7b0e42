/*
 * Maps a DataState flow of nullable FeedShowViewData to a flow of FeedResult.Show through
 * ShowMapCollector.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.FeedShowViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowMapFlow(private val flow: Flow<DataState<FeedShowViewData?, Throwable>>, private val index: Int) : Flow<FeedResult.Show> {

    /**
     * Each upstream value is forwarded in order, wrapped with this flow's index, and upstream
     * exceptions are not caught.
     */
    override suspend fun collect(collector: FlowCollector<FeedResult.Show>) {
        this.flow.collect(ShowMapCollector(collector, index))
    }
}
