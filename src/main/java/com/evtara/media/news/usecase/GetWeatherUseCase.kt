/*
 * Observes weather view data for a WeatherCity as a flow, and refreshes it for the same city
 * through a suspending call.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.weather.WeatherCity
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetWeatherUseCase {

    fun getWeather(weatherCity: WeatherCity): Flow<DataState<WeatherViewData, Throwable>>

    suspend fun refreshWeather(weatherCity: WeatherCity)
}
