/*
 * Supplies the user's favorite weather cities as a stream of single cities, falling back to the
 * service's default cities when local storage fails or, in one variant, is empty. Saving sends the
 * chosen cities through the service's filter first, then writes the result to one of two storages,
 * picked by whether the brand config enables weather2. Search takes its city list from a
 * caller-supplied provider and ranks the matches.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.util.BrandConfigUtil
import ca.zenvazo.news.service.WeatherCityService

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase
import com.evtara.media.news.sdk.util.toFavoriteWeatherCities
import com.evtara.media.news.sdk.util.toWeather2CityList
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.Publishers

import java.util.Locale

import org.reactivestreams.Publisher

class WeatherCitiesUseCaseImpl(
    private val weatherCitiesLocalStorage: WeatherCitiesLocalStorage,
    private val weather2CitiesLocalStorage: Weather2CitiesLocalStorage,

    private val weatherCityService: WeatherCityService,
    private val brandConfigUtil: BrandConfigUtil,
) : WeatherCitiesUseCase {

    /**
     * A read error yields the defaults, but an empty stored list flattens to no cities at all;
     * switchMap re-emits each city of the latest list one by one.
     */
    override fun getSelected(): Publisher<FavoriteWeatherCity> =
        weatherCitiesLocalStorage.read()
            .onErrorReturn { defaultCities() }
            .switchMap { Publishers.fromIterable(it) }

    /**
     * Unlike getSelected, both a read error and an empty stored list end in the defaults, since
     * the error first becomes an empty list.
     */
    override fun getConfigSelected(): Publisher<FavoriteWeatherCity> =
        weatherCitiesLocalStorage.read()
            .onErrorReturn { emptyList() }
            .map { if (it.isEmpty()) defaultCities() else it }
            .switchMap { Publishers.fromIterable(it) }

    override fun saveDefault(): Publisher<Any> =
        saveSelected(defaultCities())

    /**
     * first() keeps only the first write result, so later emissions of the filtered list trigger
     * no further writes.
     */
    override fun saveSelected(weatherCities: List<FavoriteWeatherCity>): Publisher<Any> {
        val serviceAnswer = weatherCityService
            .getFilteredCityList(weatherCities)
            .switchMap {
                if (brandConfigUtil.hasWeather2())
                    weather2CitiesLocalStorage.write(it.toWeather2CityList())
                else
                    weatherCitiesLocalStorage.write(it.toFavoriteWeatherCities())
            }
            .first()
        return serviceAnswer
    }

    override fun search(
        query: String,
        weatherCitiesProvider: () -> Publisher<List<FavoriteWeatherCity>>
    ): Publisher<List<FavoriteWeatherCity>> {
        // Root locale keeps case folding independent of the device language on both sides of the
        // match.
        val queryLowerCase = query.lowercase(Locale.ROOT)

        // Cities starting with the query come first, followed by the other cities containing it
        return weatherCitiesProvider
            .invoke()
            .map { cityList ->
                val firstResults =
                    cityList.filter { it.city.lowercase(Locale.ROOT).startsWith(queryLowerCase) }
                        .toMutableList()
                // Every city that starts with the query also contains it, so this exclusion keeps
                // it from appearing twice; e.g. query "mon" over [Edmonton, Montreal] gives
                // [Montreal, Edmonton]. An empty query matches all cities at the first step,
                // keeping their order.
                val secondResults = cityList.filter { city ->
                    firstResults.contains(city).not() &&
                        city.city.lowercase(Locale.ROOT).contains(queryLowerCase)
                }
                firstResults.addAll(secondResults)
                firstResults
            }
    }

    private fun defaultCities(): List<FavoriteWeatherCity> = weatherCityService.getDefaultCities().toFavoriteWeatherCities()
}
