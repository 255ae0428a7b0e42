/*
 * Holds a weather widget's state: a loading flag, an optional request type, and one flow of
 * DataState per city, so each city's result or Throwable arrives separately.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class WeatherWidgetViewData(
    val isLoading: Boolean = false,
    val requestType: WeatherWidgetRequestType? = null,
    val citiesFlowList: List<Flow<DataState<WeatherCityWidgetViewData, Throwable>>>
) {
    companion object {

        /**
         * The mock wraps a single city in a one-emission flow already in the data state;
         * requestType keeps its null default.
         */
        fun createMockData(i18N: I18N, isLoading: Boolean) = WeatherWidgetViewData(
            isLoading = isLoading,
            citiesFlowList = listOf(
                flowOf(
                    DataState.data(
                        WeatherCityWidgetViewData.createMockData(i18N, isLoading)
                    )
                )
            )
        )
    }
}
