/*
 * Carries the city that a single weather page should show.
 */
package com.evtara.media.news.viewmodel.weather.page

import com.evtara.media.news.model.weather.WeatherCity

data class WeatherPageNavigationData(val weatherCity: WeatherCity)
