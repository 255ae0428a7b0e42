/*
 * Wraps each DataState of a nullable FeedShowViewData in a FeedResult.Show tagged with a fixed
 * index.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.FeedShowViewData
import kotlinx.coroutines.flow.FlowCollector

class ShowMapCollector(private val collector: FlowCollector<FeedResult.Show>, private val index: Int) : FlowCollector<DataState<FeedShowViewData?, Throwable>> {

    /**
     * A null payload inside the DataState is passed on as it is, because nothing is filtered here.
     */
    override suspend fun emit(value: DataState<FeedShowViewData?, Throwable>) {
        collector.emit(FeedResult.Show(value, index))
    }
}
