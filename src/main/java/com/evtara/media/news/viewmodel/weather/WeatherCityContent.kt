/*
 * Models a weather city screen's state as exactly one of two sealed cases, either an error or
 * loaded data.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

sealed interface WeatherCityContent {
    data class Error(val error: NewsErrorContent) : WeatherCityContent
    data class Data(val data: WeatherCityDataContent) : WeatherCityContent
}
