/*
 * Adapts a DataState flow of content feed items into a flow of FeedResult.Carousel by collecting
 * it through CarouselMapCollector.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselMapFlow(val flow: Flow<DataState<List<ContentFeedItemViewData>, Throwable>>, val index: Int) : Flow<FeedResult.Carousel> {

    /**
     * Each call collects the upstream flow again and suspends until it finishes, and every item
     * arrives wrapped with this index.
     */
    override suspend fun collect(collector: FlowCollector<FeedResult.Carousel>) {
        this.flow.collect(CarouselMapCollector(collector, index))
    }
}
