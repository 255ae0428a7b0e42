/*
 * Wraps a weather-city search flow so that collectors receive the source through
 * WeatherCitiesFilteredCollector, skipping Loading values.
 */
package com.evtara.media.news.paging

import com.evtara.media.news.usecase.WeatherCitiesSearchResults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun WeatherCitiesFilteredFlow(
    source: Flow<WeatherCitiesSearchResults>
) = object : Flow<WeatherCitiesSearchResults> {
    override suspend fun collect(collector: FlowCollector<WeatherCitiesSearchResults>) {
        // Each collect call wraps its collector anew, so no filter state is shared.
        source.collect(WeatherCitiesFilteredCollector(collector))
    }
}
