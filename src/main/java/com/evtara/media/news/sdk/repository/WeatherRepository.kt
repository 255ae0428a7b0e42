/*
 * Contract for loading the list of weather cities as a VMDFlow of DataState that fails with a
 * Throwable.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface WeatherRepository {
    fun fetchCities(): VMDFlow<DataState<List<WeatherCity>, Throwable>>
}
