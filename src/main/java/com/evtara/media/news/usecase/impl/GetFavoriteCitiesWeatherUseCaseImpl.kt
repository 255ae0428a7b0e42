/*
 * Turns the stream of favorite cities into a stream of per-city weather view data, and refreshes
 * weather for every favorite on demand. Each favorites list yields one weather flow per city, and
 * each emitted response becomes an icon resource, temperature, unit label and accessibility label.
 * Those flows are combined and matched back to their cities by position. Refresh works from a
 * one-time snapshot of the favorites, not the live stream.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherHelper
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.usecase.FavoriteCityWeatherViewData
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase
import com.evtara.media.news.utils.executeInParallel
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Factory

@Factory
class GetFavoriteCitiesWeatherUseCaseImpl(
    private val favoriteCitiesUseCase: FavoriteWeatherCitiesUseCase,
    private val weatherRepository: WeatherRepository,
    private val i18n: I18N
) : GetFavoriteCitiesWeatherUseCase {
    override fun getFavoriteCitiesWeather(): Flow<List<FavoriteCityWeatherViewData>> {
        // Switching to the latest favorites list cancels the previous per-city weather flows, so
        // removed cities stop being observed. If the list is empty, an empty list is emitted.
        return favoriteCitiesUseCase.getFavoriteCities().flatMapLatest { favoriteCities ->
            val weatherFlows = favoriteCities.map { city ->
                weatherRepository.getCurrentWeather(cityId = city.cityId).mapValue { weatherResponse ->
                    val weatherImageResourceValue = WeatherHelper.mapIconToImageResource(weatherResponse.data.icon.toIntOrNull())
                    val temperature = weatherResponse.data.temperature
                    val temperatureContentDescription = i18n.get(KWordTranslation.WEATHER_TEMPERATURE_UNIT)
                    // The icon code is parsed with toIntOrNull, so a non-numeric icon passes null
                    // to both helper mappings; the label fills named placeholders for name,
                    // province, description and temperature.
                    val contentDescription = i18n.t(
                        KWordTranslation.FAVORITE_WEATHER_CITY_CONTENT_DESCRIPTION,
                        "name" to city.name,
                        "province" to city.province,
                        "description" to WeatherHelper.mapIconToContentDescription(weatherResponse.data.icon.toIntOrNull(), i18n),
                        "temperature" to weatherResponse.data.temperature
                    )
                    // The unit label puts a degree sign before the translated unit, so a
                    // translation X yields °X.
                    FavoriteCityWeatherViewData.Data(
                        weatherIcon = weatherImageResourceValue,
                        temperature = temperature,
                        temperatureUnit = "°$temperatureContentDescription",
                        accessibilityLabel = contentDescription
                    )
                }
            }
            // Combining zero flows would emit nothing, so without this guard an empty favorites
            // list would leave collectors waiting.
            if (weatherFlows.isEmpty()) return@flatMapLatest flowOf(emptyList<FavoriteCityWeatherViewData>())
            combine(flows = weatherFlows) {
                // The combined values arrive in the order of weatherFlows, which was built from
                // favoriteCities, so zip pairs each city with its own weather, e.g. cities [A, B]
                // with values [a, b] give (A, a) and (B, b).
                favoriteCities.zip(it) { cityLocation, stateValue ->
                    FavoriteCityWeatherViewData(
                        city = cityLocation,
                        data = stateValue
                    )
                }
            }
        }
    }

    override suspend fun refresh() {
        // first() takes only the current favorites, so cities added later are not refreshed. Each
        // city's refresh is wrapped in a suspend lambda and handed to executeInParallel.
        favoriteCitiesUseCase.getFavoriteCities().first().map { cityLocation ->
            suspend {
                weatherRepository.refreshCurrentWeather(cityLocation.cityId)
            }
        }.executeInParallel()
    }
}
