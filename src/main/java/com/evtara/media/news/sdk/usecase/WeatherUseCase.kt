/*
 * Fetches WeatherCity entries as a VMDFlow of DataState that holds either the list or a Throwable.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface WeatherUseCase {
    fun fetchCities(): VMDFlow<DataState<List<WeatherCity>, Throwable>>
}
