/*
 * Each call to execute launches a coroutine on MainScope. It first suspends until the
 * configuration flow emits a non-null value, then reads the favorite weather cities once. The
 * configured default cities are saved only when that list is empty, so a user who already has
 * favorites keeps them. Each call to execute starts a separate coroutine.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.service.DefaultWeatherCitiesService
import com.evtara.media.news.usecase.ConfigurationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class DefaultWeatherCitiesServiceImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val favoriteCitiesRepository: FavoriteWeatherCitiesRepository,
) : DefaultWeatherCitiesService {
    private val scope: CoroutineScope = MainScope()

    override fun execute() {
        scope.launch {
            val configuration = configurationUseCase.configuration.filterNotNull().first()
            val defaultWeather = configuration.weather
            // first() takes a single snapshot, so later changes to the favorites do not run this
            // check again.
            val favoriteCities = favoriteCitiesRepository.weatherCities.first()
            if (favoriteCities.isEmpty()) {
                // Add default cities if there are no cities in favorite
                favoriteCitiesRepository.addToFavorite(defaultWeather.defaultCities)
            }
        }
    }
}
