/*
 * Declares a Koin singleton that fixes ExpiringExecutableFlowDataSource to SevenDayWeatherResponse
 * and runs it on CommonDispatchers.IO; it adds no members of its own.
 */
package com.evtara.media.news.datasource

import com.evtara.media.news.model.weather.SevenDayWeatherResponse
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import org.koin.core.annotation.Single

@Single(binds = [SevenDayWeatherDataSource::class])
class SevenDayWeatherDataSource :
    ExpiringExecutableFlowDataSource<SevenDayWeatherResponse>(coroutineDispatcher = CommonDispatchers.IO)
