/*
 * Reads the weather city list through a cached data source and hands it to view models as a flow.
 * The data source gets a request under a fixed key that asks it to use its cache. The request's
 * lambda picks the backend from the brand's weather version and sorts the emitted list.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.brand.WeatherVersion
import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.http.WeatherV2Api
import com.evtara.media.news.sdk.model.weather.WeatherCity
import com.evtara.media.news.sdk.repository.WeatherRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher

class WeatherRepositoryImpl(
    private val brandConfig: BrandConfig,
    internal val weatherV2Api: WeatherV2Api,
    internal val newsMasterServiceApi: NewsMasterServiceApi,
    private val weatherCitiesDataSourceType: DataSource<ExecutableDataSourceRequest<List<WeatherCity>>, List<WeatherCity>>,
) : WeatherRepository {

    companion object {
        /**
         * Both the V1 and V2 paths use this one key.
         */
        private const val CACHE_KEY = "-weather-cities"
    }

    override fun fetchCities(): VMDFlow<DataState<List<WeatherCity>, Throwable>> =
        weatherCitiesDataSourceType.read(
            ExecutableDataSourceRequest(CACHE_KEY, DataSourceRequest.Type.USE_CACHE) {
                // The cities source depends on the brand's weather API version
                when (brandConfig.weatherVersion) {
                    WeatherVersion.V1 -> flow {
                        // V1 takes the cities field from the master service response, while V2's
                        // call returns the list itself.
                        emit(newsMasterServiceApi.fetchWeatherCities().cities)
                    }.asPublisher()
                    WeatherVersion.V2 -> flow {
                        emit(weatherV2Api.fetchCities())
                    }.asPublisher()
                }.map { it.sortedBy { city -> city.cityAndProvince } }
            }
        ).asFlow().wrap()
}
