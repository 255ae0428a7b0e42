/*
 * Searches, reads, saves and defaults favorite weather cities, and reads a configuration-selected
 * city. Each operation returns a Publisher.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import org.reactivestreams.Publisher

interface WeatherCitiesUseCase {
    /**
     * The search receives the query together with a function that returns a Publisher of cities,
     * so the caller chooses the source of the list.
     */
    fun search(
        query: String,
        weatherCitiesProvider: () -> Publisher<List<FavoriteWeatherCity>>
    ): Publisher<List<FavoriteWeatherCity>>

    fun getSelected(): Publisher<FavoriteWeatherCity>
    fun saveSelected(weatherCities: List<FavoriteWeatherCity>): Publisher<Any>
    fun saveDefault(): Publisher<Any>
    fun getConfigSelected(): Publisher<FavoriteWeatherCity>
}
