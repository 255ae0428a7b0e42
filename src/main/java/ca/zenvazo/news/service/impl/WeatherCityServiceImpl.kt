/*
 * Supplies weather city lists from lazily located use cases. getCities skips pending states, emits
 * each state's data or an empty list when it has none, and emits an empty list on error;
 * getFilteredCityList narrows that stream, while default cities come straight from configuration.
 */
package ca.zenvazo.news.service.impl

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.service.WeatherCityService

import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.WeatherUseCase
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn

import kotlinx.coroutines.reactive.asPublisher

import org.reactivestreams.Publisher

class WeatherCityServiceImpl : WeatherCityService {
    /**
     * Resolved from the app's service locator on first access rather than at construction, so
     * NewsApp.instance must be set before any method here runs.
     */
    private val weatherUseCase: WeatherUseCase by lazy { NewsApp.instance.serviceLocator.weatherUseCase }
    private val configurationUseCase: ConfigurationUseCase by lazy { NewsApp.instance.serviceLocator.configurationUseCase }

    override fun getCities(): Publisher<List<WeatherCity>> {
        return weatherUseCase.fetchCities()
            .asPublisher()
            .filterNotPending()
            .map { dataState -> dataState.data().orEmpty() }
            .onErrorReturn { emptyList() }
    }

    override fun getFilteredCityList(citiesToFilter: List<FavoriteWeatherCity>): Publisher<List<WeatherCity>> {
        // Favorites with codes A and C keep only fetched cities A and C; a fetched city whose code
        // no favorite has is dropped.
        val cityCodes = citiesToFilter.map { it.cityCode }
        return getCities().map { list -> list.filter { it.cityCode in cityCodes } }
    }

    override fun getDefaultCities(): List<WeatherCity> = configurationUseCase.configurationValue.weatherCities
}
