/*
 * Navigation data for city search, with an optional callback that receives the selected city.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.evtara.media.news.model.weather.WeatherCity

data class WeatherCitiesSearchNavigationData(
    val citySelected: ((WeatherCity) -> Unit)? = null
)
