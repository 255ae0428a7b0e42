/*
 * Serves weather widget data for previews, using a MutableStateFlow of PreviewState that
 * getWeatherWidget maps to a DataState on a Main.immediate scope. refresh writes to the same flow:
 * first LOADING, then DATA after one second. Unlike the plain weather preview, the pending state
 * here still carries mock data, built with the flag set to true.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.usecase.WeatherWidgetViewData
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

class GetWeatherWidgetUseCasePreview(val i18n: I18N, previewState: PreviewState) : GetWeatherWidgetUseCase {
    /**
     * Public and mutable so a preview can set the state; it starts at the constructor value.
     */
    val stateFlow = MutableStateFlow(previewState)

    private fun toDataState(state: PreviewState) = when (state) {
        PreviewState.DATA -> stateDataData(WeatherWidgetViewData.createMockData(i18n, false))
        // Pending carries a value, so a UI can draw placeholder content while it is loading.
        PreviewState.LOADING -> stateDataPending(WeatherWidgetViewData.createMockData(i18n, true))
        PreviewState.ERROR -> stateDataError<Throwable, WeatherWidgetViewData>(Throwable())
    }

    /**
     * requestType is ignored; every request sees the same state.
     */
    override fun getWeatherWidget(requestType: WeatherWidgetRequestType): Flow<DataState<WeatherWidgetViewData, Throwable>> =
        stateFlow.mapToStateFlowLazily(CoroutineScope(Dispatchers.Main.immediate)) { state ->
            toDataState (state)
        }

    /**
     * Suspends for one second between the two writes, and always ends at DATA.
     */
    override suspend fun refresh(requestType: WeatherWidgetRequestType) {
        stateFlow.value = PreviewState.LOADING
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
