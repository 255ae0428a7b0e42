/*
 * Keeps an ordered list of favorite weather cities as a state flow, added singly at an optional
 * index or in bulk, removed by value or index, and reordered.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.coroutines.flow.StateFlow

interface FavoriteWeatherCitiesRepository {

    val weatherCities: StateFlow<List<WeatherCity>>

    fun addToFavorite(
        weatherCity: WeatherCity,
        index: Int? = null,
    ): Boolean

    fun addToFavorite(weatherCities: List<WeatherCity>)

    fun removeFavorite(weatherCity: WeatherCity): Boolean

    /**
     * Returns a nullable WeatherCity, unlike removeFavorite, which returns a Boolean.
     */
    fun removeFavoriteByIndex(index: Int): WeatherCity?

    fun isFavorite(weatherCity: WeatherCity): StateFlow<Boolean>

    fun updatePosition(
        fromIndex: Int,
        toIndex: Int,
    )
}
