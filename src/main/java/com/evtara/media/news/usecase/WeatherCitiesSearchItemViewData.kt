/*
 * Pairs a city search result with a flow of its favorite status.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.coroutines.flow.Flow

data class WeatherCitiesSearchItemViewData(
    val city: WeatherCity,
    val isFavorite: Flow<Boolean>
)
