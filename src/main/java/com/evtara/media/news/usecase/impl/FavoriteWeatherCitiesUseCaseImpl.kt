/*
 * Wraps the favorite weather cities repository, forwarding adds, removals, lookups and reordering.
 * An analytics event is sent only when the repository reports that an add or removal took effect.
 * Each event carries the city id, its name and the city ids read from the repository's
 * weatherCities value right after the change, so it reflects the updated list.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

@Factory
internal class FavoriteWeatherCitiesUseCaseImpl(
    private val favoriteWeatherCitiesRepository: FavoriteWeatherCitiesRepository,
    private val analyticsUseCase: AnalyticsUseCase,
) : FavoriteWeatherCitiesUseCase {
    /**
     * This is read once at construction, and getFavoriteCities returns this same reference.
     */
    private val weatherCities = favoriteWeatherCitiesRepository.weatherCities

    override fun addToFavorite(city: WeatherCity, index: Int?) {
        val added = favoriteWeatherCitiesRepository.addToFavorite(city, index)
        // addToFavorite returning false means the repository did not add the city, so no event is
        // sent.
        if (added) {
            addAnalytics(city)
        }
    }

    override fun getFavoriteCities(): Flow<List<WeatherCity>> = weatherCities

    override fun isFavorite(city: WeatherCity): StateFlow<Boolean> =
        favoriteWeatherCitiesRepository.isFavorite(city)

    override fun removeFavorite(city: WeatherCity): Boolean {
        val removed = favoriteWeatherCitiesRepository.removeFavorite(city)
        if (removed) {
            removeAnalytics(city)
        }
        return removed
    }

    override fun removeFavoriteByIndex(index: Int): WeatherCity? {
        val removed = favoriteWeatherCitiesRepository.removeFavoriteByIndex(index)
        // A null result means nothing was removed at that index, so no event is sent and null is
        // passed back.
        if (removed != null) {
            removeAnalytics(removed)
        }
        return removed
    }

    override fun updatePosition(fromIndex: Int, toIndex: Int) {
        favoriteWeatherCitiesRepository.updatePosition(fromIndex, toIndex)
    }

    private fun addAnalytics(city: WeatherCity) {
        analyticsUseCase.onFavoriteCityAdded(
            city.cityId,
            city.name,
            favoriteWeatherCitiesRepository.weatherCities.value.map { it.cityId }
        )
    }

    private fun removeAnalytics(city: WeatherCity) {
        analyticsUseCase.onFavoriteCityRemoved(
            city.cityId,
            city.name,
            favoriteWeatherCitiesRepository.weatherCities.value.map { it.cityId }
        )
    }
}
