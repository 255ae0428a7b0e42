/*
 * Presents one fixed favorite city, Montreal in Quebec, without storing anything: isFavorite
 * answers true for any city, and add, remove and reorder calls change nothing.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.utils.extensions.stateFlowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class FavoriteWeatherCitiesUseCasePreview : FavoriteWeatherCitiesUseCase {
    /**
     * Built once, so every getFavoriteCities call returns the same single-emission flow.
     */
    private val favoriteCitiesFlow = flowOf(
        listOf(
            WeatherCity("Montreal", "Quebec", "montreal"),
        )
    )

    override fun isFavorite(city: WeatherCity): StateFlow<Boolean> = stateFlowOf(true)
    override fun getFavoriteCities(): Flow<List<WeatherCity>> = favoriteCitiesFlow
    override fun addToFavorite(city: WeatherCity, index: Int?) {}
    /**
     * Reports success for any city, yet getFavoriteCities keeps emitting Montreal afterwards.
     */
    override fun removeFavorite(city: WeatherCity): Boolean = true
    override fun removeFavoriteByIndex(index: Int): WeatherCity? = null
    override fun updatePosition(fromIndex: Int, toIndex: Int) { /* DO NOTHING */
    }
}
