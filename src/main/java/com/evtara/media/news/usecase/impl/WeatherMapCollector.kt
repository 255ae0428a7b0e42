package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class WeatherMapCollector(private val collector: FlowCollector<FeedResult.Weather>, private val index: Int) : FlowCollector<DataState> {

    /**
     * A repeated DataState from upstream yields a repeated Weather; duplicates are not filtered.
     */
    override suspend fun emit(value: DataState) {
        collector.emit(FeedResult.Weather(value, index))
    }
}
