/*
 * Wraps each DataState of content feed items in a FeedResult.Carousel tagged with the index given
 * at construction, then passes it downstream.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.FlowCollector

class CarouselMapCollector(private val collector: FlowCollector<FeedResult.Carousel>, private val index: Int) : FlowCollector<DataState<List<ContentFeedItemViewData>, Throwable>> {

    /**
     * Forwards each value immediately with the same index, so downstream sees one Carousel per
     * upstream emission, in the same order.
     */
    override suspend fun emit(value: DataState<List<ContentFeedItemViewData>, Throwable>) {
        collector.emit(FeedResult.Carousel(value, index))
    }
}
