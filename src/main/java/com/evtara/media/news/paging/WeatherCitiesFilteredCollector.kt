/*
 * Passes each weather-city search result to the wrapped collector unless it is Loading; all other
 * values keep their order.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.WeatherCitiesSearchResults

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun WeatherCitiesFilteredCollector(
    collector: FlowCollector<WeatherCitiesSearchResults>
) = object : FlowCollector<WeatherCitiesSearchResults> {
    override suspend fun emit(value: WeatherCitiesSearchResults) {
        // Loading values are dropped rather than held for later.
        if (value !is WeatherCitiesSearchResults.Loading) {
            collector.emit(value)
        }
    }
}
