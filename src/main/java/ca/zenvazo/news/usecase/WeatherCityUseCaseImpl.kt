/*
 * Provides the single selected weather city, preferring its own storage and otherwise using the
 * first city of the stored favorites list or of the service defaults. Saving writes only to the
 * single-city storage, and hasSelected just exposes that storage's hasUpdated stream.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.service.WeatherCityService

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase
import com.evtara.media.news.sdk.util.toFavoriteWeatherCities
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

class WeatherCityUseCaseImpl(
    private val weatherCityLocalStorage: WeatherCityLocalStorage,
    private val weatherCitiesLocalStorage: WeatherCitiesLocalStorage,

    private val weatherCityService: WeatherCityService,

) : WeatherCityUseCase {

    /**
     * Only the first stored value is taken; any read error switches to the favorites list.
     */
    override fun getSelected(): Publisher<FavoriteWeatherCity> = weatherCityLocalStorage.read()
        .first().onErrorResumeNext {
            // An empty or failing list read falls back to the defaults; if those are empty too,
            // the stream completes without a city.
            weatherCitiesLocalStorage.read()
                .map { if (it.isEmpty()) getDefaultCities() else it }
                .onErrorReturn { getDefaultCities() }
                .switchMap { if (it.isEmpty()) Publishers.empty() else Publishers.just(it.first()) }
        }

    override fun hasSelected(): Publisher<Boolean> = weatherCityLocalStorage.hasUpdated

    /**
     * first() ends the result after the write's first emission.
     */
    override fun saveSelected(weatherCity: FavoriteWeatherCity): Publisher<Any> =
        weatherCityLocalStorage
            .write(weatherCity)
            .first()

    private fun getDefaultCities() = weatherCityService.getDefaultCities().toFavoriteWeatherCities()
}
