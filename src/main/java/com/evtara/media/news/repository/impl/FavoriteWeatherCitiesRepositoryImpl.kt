/*
 * Stores the user's favorite weather cities as one ordered list in StorageRepository, and
 * weatherCities exposes that list as a flow. Adding and removing match cities by cityId, except
 * the single-city add, which uses full equality. Every change writes a new list. Removal never
 * leaves the list empty. isFavorite derives its flows in a private IO scope.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single
import com.evtara.media.news.extensions.moveItem

@Single
internal class FavoriteWeatherCitiesRepositoryImpl(private val storageRepository: StorageRepository) :
    FavoriteWeatherCitiesRepository {
    private val scope = CoroutineScope(CommonDispatchers.IO + SupervisorJob())

    override val weatherCities: StateFlow<List<WeatherCity>> =
        storageRepository.favoriteWeatherCitiesFlow

    /**
     * Cities whose cityId is already stored are skipped, and the others are appended in input
     * order. For example, stored [A(1)] plus input [A(1), B(2)] gives [A, B].
     */
    override fun addToFavorite(weatherCities: List<WeatherCity>) {
        val currentFavoriteCities = storageRepository.favoriteWeatherCities
        val notSeenCities = weatherCities.filterNot { containsCity(currentFavoriteCities, it) }
        storageRepository.favoriteWeatherCities = currentFavoriteCities + notSeenCities
    }

    override fun addToFavorite(weatherCity: WeatherCity, index: Int?): Boolean {
        // This uses equality of the whole WeatherCity, so a city with the same cityId but other
        // differing fields is not treated as a duplicate here.
        if (storageRepository.favoriteWeatherCities.contains(weatherCity)) return false
        // An index below the size inserts at that position. For example, size 3 with index 1 puts
        // the city second. A null index, or one equal to or above the size, appends the city
        // instead.
        if (index != null && index < storageRepository.favoriteWeatherCities.size) {
            storageRepository.favoriteWeatherCities =
                storageRepository.favoriteWeatherCities.toMutableList()
                    .also {
                        it.add(index, weatherCity)
                    }
        } else {
            storageRepository.favoriteWeatherCities =
                storageRepository.favoriteWeatherCities + weatherCity
        }
        return true
    }

    private fun containsCity(list: List<WeatherCity>, weatherCity: WeatherCity) =
        list.any { it.cityId == weatherCity.cityId }

    override fun isFavorite(weatherCity: WeatherCity): StateFlow<Boolean> {
        return weatherCities.mapToStateFlowLazily(scope) { list ->
            containsCity(list, weatherCity)
        }
    }

    override fun removeFavorite(weatherCity: WeatherCity): Boolean {
        val currentFavoriteCities = storageRepository.favoriteWeatherCities
        // The last remaining city cannot be removed, and false is returned. Otherwise every entry
        // with a matching cityId is removed.
        return if (currentFavoriteCities.size > 1) {
            storageRepository.favoriteWeatherCities =
                currentFavoriteCities.filterNot { it.cityId == weatherCity.cityId }
            true
        } else {
            false
        }
    }

    override fun removeFavoriteByIndex(index: Int): WeatherCity? {
        // Returns null when the index is out of range, or when removal is refused because that
        // city is the only one left.
        val weatherCity = storageRepository.favoriteWeatherCities.getOrNull(index) ?: return null
        return if (removeFavorite(weatherCity)) {
            weatherCity
        } else {
            null
        }
    }

    override fun updatePosition(fromIndex: Int, toIndex: Int) {
        val currentFavoriteCities = storageRepository.favoriteWeatherCities
        // Both indices must be valid for the current list, otherwise the order stays the same.
        if (
            fromIndex in currentFavoriteCities.indices &&
            toIndex in currentFavoriteCities.indices
        ) {
            storageRepository.favoriteWeatherCities = currentFavoriteCities.moveItem(fromIndex, toIndex)
        }
    }
}
