/*
 * Declares a contract for weather data: current, hourly and seven-day forecasts for each city id,
 * plus the list of weather cities. Each getter returns a Flow of DataState, and each has its own
 * suspend refresh method with the same arguments.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.weather.CurrentWeatherResponse
import com.evtara.media.news.model.weather.HourlyWeatherResponse
import com.evtara.media.news.model.weather.SevenDayWeatherResponse
import com.evtara.media.news.model.weather.WeatherCity
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface WeatherRepository {
    fun getCurrentWeather(cityId: String): Flow<DataState<CurrentWeatherResponse, Throwable>>
    fun getHourlyWeather(cityId: String): Flow<DataState<HourlyWeatherResponse, Throwable>>
    fun getSevenDayWeather(cityId: String): Flow<DataState<SevenDayWeatherResponse, Throwable>>

    /**
     * The city list takes no argument, unlike the per-city getters above.
     */
    fun getWeatherCityList(): Flow<DataState<List<WeatherCity>, Throwable>>
    suspend fun refreshWeatherCityList()

    suspend fun refreshCurrentWeather(cityId: String)
    suspend fun refreshHourlyWeather(cityId: String)
    suspend fun refreshSevenDayWeather(cityId: String)
}
