/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to CurrentWeatherResponse
 * and runs it on CommonDispatchers.IO; it adds no members.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.weather.CurrentWeatherResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [CurrentWeatherDataSource::class])
class CurrentWeatherDataSource :
    ExpiringExecutableFlowDataSource<CurrentWeatherResponse>(coroutineDispatcher = CommonDispatchers.IO)
