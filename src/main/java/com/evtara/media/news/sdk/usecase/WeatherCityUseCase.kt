/*
 * Checks for, reads and saves one FavoriteWeatherCity. WeatherCitiesUseCase, by contrast, saves a
 * whole list.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import org.reactivestreams.Publisher

interface WeatherCityUseCase {
    fun hasSelected(): Publisher<Boolean>
    fun getSelected(): Publisher<FavoriteWeatherCity>
    fun saveSelected(weatherCity: FavoriteWeatherCity): Publisher<Any>
}
