/*
 * Manages ordered favourite weather cities, streaming the whole list as a Flow and each city's
 * membership as a StateFlow, with index-based insert, removal and moves.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FavoriteWeatherCitiesUseCase {
    fun getFavoriteCities(): Flow<List<WeatherCity>>
    fun isFavorite(city: WeatherCity): StateFlow<Boolean>
    /**
     * With a null index, the implementation chooses the position.
     */
    fun addToFavorite(city: WeatherCity, index: Int? = null)
    fun removeFavoriteByIndex(index: Int): WeatherCity?
    fun removeFavorite(city: WeatherCity): Boolean
    fun updatePosition(fromIndex: Int, toIndex: Int)
}
