/*
 * Contract for streaming weather widget view data, wrapped in DataState, per request type, plus a
 * suspending refresh for that type.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetWeatherWidgetUseCase {
    fun getWeatherWidget(requestType: WeatherWidgetRequestType): Flow<DataState<WeatherWidgetViewData, Throwable>>
    suspend fun refresh(requestType: WeatherWidgetRequestType)
}
