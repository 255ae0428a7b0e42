/*
 * Declares weather city lists: the full and filtered lists arrive through Publishers, while the
 * default cities are returned synchronously as a plain list.
 */
package ca.zenvazo.news.service

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.weather.WeatherCity
import org.reactivestreams.Publisher

interface WeatherCityService {
    fun getCities(): Publisher<List<WeatherCity>>
    fun getFilteredCityList(citiesToFilter: List<FavoriteWeatherCity>): Publisher<List<WeatherCity>>
    fun getDefaultCities(): List<WeatherCity>
}
