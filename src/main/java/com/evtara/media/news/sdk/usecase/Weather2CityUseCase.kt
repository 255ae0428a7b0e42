/*
 * Checks whether a Weather2City is selected and publishes the selected Weather2City.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.weather.Weather2City
import org.reactivestreams.Publisher

interface Weather2CityUseCase {
    fun hasSelected(): Publisher<Boolean>
    fun getSelected(): Publisher<Weather2City>
}
