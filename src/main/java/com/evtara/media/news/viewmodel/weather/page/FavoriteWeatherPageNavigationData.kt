/*
 * Carries which favorite city index to open, defaulting to the first (0).
 */
package com.evtara.media.news.viewmodel.weather.page

data class FavoriteWeatherPageNavigationData(val weatherCityIndex: Int = 0)
