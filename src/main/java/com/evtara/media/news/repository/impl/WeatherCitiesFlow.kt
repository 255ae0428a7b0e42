/*
 * Presents a flow of Set<Long> as a flow of List<WeatherCity>. Each upstream set goes to a
 * WeatherCitiesCollector built with the downstream collector and the repository.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherCitiesFlow(
    private val flow: Flow<Set<Long>>,
    private val repository: StorageRepositoryImpl,
) : Flow<List<WeatherCity>> {
    override suspend fun collect(collector: FlowCollector<List<WeatherCity>>) {
        flow.collect(WeatherCitiesCollector(collector, repository))
    }
}
