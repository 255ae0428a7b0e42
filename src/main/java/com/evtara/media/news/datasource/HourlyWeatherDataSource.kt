/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to HourlyWeatherResponse
 * and runs it on CommonDispatchers.IO; it adds no members.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.weather.HourlyWeatherResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [HourlyWeatherDataSource::class])
class HourlyWeatherDataSource :
    ExpiringExecutableFlowDataSource<HourlyWeatherResponse>(coroutineDispatcher = CommonDispatchers.IO)
