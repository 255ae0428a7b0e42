/*
 * Converts a DataState flow of WeatherWidgetViewData into a flow of FeedResult.Weather by
 * collecting it through WeatherMapCollector.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.WeatherWidgetViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherMapFlow(
    private val flow: Flow<DataState<WeatherWidgetViewData, Throwable>>,
    private val index: Int
) : Flow<FeedResult.Weather> {

    /**
     * Upstream exceptions are not caught here, so they end the collection for the downstream
     * collector too.
     */
    override suspend fun collect(collector: FlowCollector<FeedResult.Weather>) {
        this.flow.collect(WeatherMapCollector(collector, index))
    }
}
