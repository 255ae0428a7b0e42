/*
 * Searches Weather2City entries by query, reads and saves the selected list, and reads a separate
 * configuration-selected list. Each call returns a Publisher.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.weather.Weather2City
import org.reactivestreams.Publisher

interface Weather2CitiesUseCase {
    fun search(query: String): Publisher<List<Weather2City>>
    fun getSelected(): Publisher<List<Weather2City>>
    fun saveSelected(weatherCities: List<Weather2City>): Publisher<Any>
    fun getConfigSelected(): Publisher<List<Weather2City>>
}
