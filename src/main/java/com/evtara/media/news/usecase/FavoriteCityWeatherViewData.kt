/*
 * Pairs a weather city with a DataState that holds either its display values or a Throwable, so
 * the city stays available whatever that state is.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.datasources.DataState

data class FavoriteCityWeatherViewData(
    val city: WeatherCity,
    val data: DataState<Data, Throwable>
) {
    data class Data(
        val weatherIcon: NewsImageResource,
        val temperature: String,
        val temperatureUnit: String,
        val accessibilityLabel: String
    )
}
