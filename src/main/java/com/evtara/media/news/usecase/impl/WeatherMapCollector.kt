/*
 * Wraps each DataState of WeatherWidgetViewData in a FeedResult.Weather that also holds the index
 * passed in.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.WeatherWidgetViewData
import kotlinx.coroutines.flow.FlowCollector

class WeatherMapCollector(private val collector: FlowCollector<FeedResult.Weather>, private val index: Int) : FlowCollector<DataState<WeatherWidgetViewData, Throwable>> {

    /**
     * Each upstream emission produces exactly one Weather result, and the order of emissions is
     * kept.
     */
    override suspend fun emit(value: DataState<WeatherWidgetViewData, Throwable>) {
        collector.emit(FeedResult.Weather(value, index))
    }
}
