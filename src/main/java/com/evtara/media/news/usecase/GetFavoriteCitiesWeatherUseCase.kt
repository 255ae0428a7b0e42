/*
 * Streams a list of favorite-city weather entries, with a separate suspend refresh.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetFavoriteCitiesWeatherUseCase {
    fun getFavoriteCitiesWeather(): Flow<List<FavoriteCityWeatherViewData>>
    suspend fun refresh()
}
