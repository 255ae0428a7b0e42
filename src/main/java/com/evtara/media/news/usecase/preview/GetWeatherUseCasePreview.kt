/*
 * Serves weather data for previews without any network, using one MutableStateFlow of PreviewState
 * that decides what getWeather emits. Collectors see the current state turned into a DataState by
 * toDataState, with mapping set up on a Main.immediate scope. refreshWeather rewrites the same
 * flow, so collectors move to pending and then, one second later, to mock data.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.WeatherViewData
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration.Companion.seconds

class GetWeatherUseCasePreview(val i18n: I18N, previewState: PreviewState) : GetWeatherUseCase {
    /**
     * Public and mutable so a preview can switch states directly; it starts at the constructor
     * value.
     */
    val stateFlow = MutableStateFlow(previewState)

    /**
     * LOADING carries no value, and ERROR wraps a bare Throwable with no message.
     */
    private fun toDataState(state: PreviewState) = when (state) {
        PreviewState.DATA -> stateDataData(WeatherViewData.createMockData(i18n, false))
        PreviewState.LOADING -> stateDataPending<WeatherViewData, Throwable>()
        PreviewState.ERROR -> stateDataError<Throwable, WeatherViewData>(Throwable())
    }

    /**
     * weatherCity is ignored, so every city gets the same data.
     */
    override fun getWeather(weatherCity: WeatherCity): Flow<DataState<WeatherViewData, Throwable>> =
        stateFlow.mapToStateFlowLazily(CoroutineScope(Dispatchers.Main.immediate)) { state ->
            toDataState (state)
        }

    /**
     * Ends at DATA whatever the starting state; for example ERROR goes to LOADING, then to DATA
     * after the one-second suspension.
     */
    override suspend fun refreshWeather(weatherCity: WeatherCity) {
        stateFlow.value = PreviewState.LOADING
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
