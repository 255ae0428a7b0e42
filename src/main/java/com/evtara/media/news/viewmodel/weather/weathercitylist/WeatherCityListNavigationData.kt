/*
 * Holds an optional callback that receives a WeatherCity; it is null by default.
 */
package com.evtara.media.news.viewmodel.weather.weathercitylist

import com.evtara.media.news.model.weather.WeatherCity

data class WeatherCityListNavigationData(
    val citySelected: ((WeatherCity) -> Unit)? = null
)
