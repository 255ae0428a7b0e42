/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to WeatherCitiesResponse
 * and runs it on CommonDispatchers.IO; it adds no members.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.weather.WeatherCitiesResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [WeatherCityListDataSource::class])
class WeatherCityListDataSource :
    ExpiringExecutableFlowDataSource<WeatherCitiesResponse>(coroutineDispatcher = CommonDispatchers.IO)
