package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class CarouselMapCollector(private val collector: FlowCollector<FeedResult.Carousel>, private val index: Int) : FlowCollector<DataState> {

    /**
     * One Carousel per upstream value, emitted in the coroutine that is collecting.
     */
    override suspend fun emit(value: DataState) {
        collector.emit(FeedResult.Carousel(value, index))
    }
}
