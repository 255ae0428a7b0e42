/*
 * Serves weather for five fixed cities from one shared PreviewState. Each state maps to one entry
 * per city, and all entries carry the same kind of DataState. refresh sets LOADING and, after one
 * second, DATA, so collectors see every city pending and then every city with data.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteCityWeatherViewData
import com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class GetFavoriteCitiesWeatherUseCasePreview(
    previewState: PreviewState
) : GetFavoriteCitiesWeatherUseCase {

    private val stateFlow: MutableStateFlow<PreviewState> = MutableStateFlow(previewState)
    /**
     * List order matters, because each city's index sets its temperature in DATA.
     */
    private val favoriteCities: List<WeatherCity> = listOf(
        WeatherCity("Toronto", "Ontario", "toronto-on"),
        WeatherCity("Mississauga", "Ontario", "mississauga-on"),
        WeatherCity("Brampton", "Ontario", "brampton-on"),
        WeatherCity("Markham", "Ontario", "markham-on"),
        WeatherCity("Ajax", "Ontario", "ajax-on")
    )

    override fun getFavoriteCitiesWeather(): Flow<List<FavoriteCityWeatherViewData>> =
        stateFlow.map { state ->
            when (state) {
                // Temperatures rise by one per position from 9, so Toronto at index 0 gets 9 and
                // Ajax at index 4 gets 13. Every city gets the same icon and an empty
                // accessibility label.
                PreviewState.DATA -> favoriteCities.mapIndexed { i, city ->
                    FavoriteCityWeatherViewData(
                        city = city,
                        data = stateDataData(
                            FavoriteCityWeatherViewData.Data(
                                weatherIcon = NewsImageResource.WEATHER_ICON_RAIN_SLEET,
                                temperature = (9 + i).toString(),
                                temperatureUnit = "\u00b0C",
                                accessibilityLabel = ""
                            )
                        )
                    )
                }
                PreviewState.LOADING -> favoriteCities.map {
                    FavoriteCityWeatherViewData(
                        city = it,
                        data = stateDataPending()
                    )
                }
                // Every city gets its own message-less Throwable, so the whole list fails
                // together.
                PreviewState.ERROR -> favoriteCities.map {
                    FavoriteCityWeatherViewData(
                        city = it,
                        data = stateDataError(Throwable())
                    )
                }
            }
        }

    /**
     * This refresh catches nothing. A cancellation during the delay reaches the caller and leaves
     * the state at LOADING.
     */
    override suspend fun refresh() {
        stateFlow.value = PreviewState.LOADING
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
