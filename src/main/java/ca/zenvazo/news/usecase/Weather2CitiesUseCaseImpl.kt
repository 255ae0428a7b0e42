/*
 * Reads and saves the user's selected weather cities through local storage, and searches the
 * service's city list by name. Errors from the storage read become an empty list.
 * getConfigSelected then swaps an empty list for the service's default cities. Search puts names
 * that start with the query before names that only contain it.
 */
package ca.zenvazo.news.usecase

import androidx.compose.runtime.internal.StabilityInferred
import ca.zenvazo.news.service.WeatherCityService
import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase
import com.evtara.media.news.sdk.util.toWeather2CityList
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.first
import org.reactivestreams.Publisher

@StabilityInferred(parameters = 0)
class Weather2CitiesUseCaseImpl(
    private val weather2CitiesLocalStorage: Weather2CitiesLocalStorage,
    private val weatherCityService: WeatherCityService
) : Weather2CitiesUseCase {

    override fun getSelected(): Publisher<List<Weather2City>> =
        weather2CitiesLocalStorage.read().onErrorReturn { emptyList() }

    override fun getConfigSelected(): Publisher<List<Weather2City>> =
        weather2CitiesLocalStorage.read().onErrorReturn { emptyList() }
            .map {
                // An empty list, including one produced by a failed read, is replaced by the
                // service's default cities. A non-empty list passes through unchanged.
                if (it.isEmpty()) weatherCityService.getDefaultCities().toWeather2CityList() else it
            }

    override fun saveSelected(weatherCities: List<Weather2City>): Publisher<Any> =
        weather2CitiesLocalStorage.write(weatherCities).first()

    override fun search(query: String): Publisher<List<Weather2City>> {
        // The query and each city name are lowercased, so matching ignores case. An empty query is
        // a prefix of every name, so every city ends up in prefixMatches in its original order.
        val lowercaseQuery = query.lowercase()
        return weatherCityService
            .getCities().map { it.toWeather2CityList() }
            .map { cities ->
                // Cities whose name starts with the query come first, then those that only contain it
                val prefixMatches = cities.filter { city ->
                    val cityName = city.getCityName()
                    cityName.lowercase().startsWith(lowercaseQuery)
                }.toMutableList()
                // Cities already in prefixMatches are skipped, compared by Weather2City equality,
                // so no city is listed twice.
                val contains = cities.filter { weatherCity ->
                    !prefixMatches.contains(weatherCity) && weatherCity.getCityName()
                        .lowercase()
                        .contains(lowercaseQuery)
                }
                prefixMatches.addAll(contains)
                prefixMatches
            }
    }

    // Name part of the city before the first comma
    private fun Weather2City.getCityName(): String = city.split(",").let {
        // For "Montreal, QC" this yields "Montreal". A value without a comma is returned whole.
        if (it.isEmpty()) "" else it[0]
    }
}
