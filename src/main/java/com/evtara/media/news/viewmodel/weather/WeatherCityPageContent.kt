/*
 * Holds the city page's state as a StateFlow, which always has a current value.
 */
package com.evtara.media.news.viewmodel.weather

import kotlinx.coroutines.flow.StateFlow

data class WeatherCityPageContent(
    val content: StateFlow<WeatherCityContent>
)
