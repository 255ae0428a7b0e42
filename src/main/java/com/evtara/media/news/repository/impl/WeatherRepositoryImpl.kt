/*
 * Serves current, hourly and seven-day weather for a city, plus the list of weather cities, as
 * flows of DataState by pairing each injected data source with a request built here. Each builder
 * wraps one WeatherApi call in an ExpiringExecutableFlowDataSourceRequest with a five-minute
 * expiry and a cache mode. The get methods read in USE_CACHE mode and pass the flow through
 * removeExpiredValue. The refresh methods read in REFRESH_CACHE mode and suspend until the result
 * stops being pending.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.extensions.removeExpiredValue
import com.evtara.media.news.datasource.CurrentWeatherDataSource
import com.evtara.media.news.datasource.HourlyWeatherDataSource
import com.evtara.media.news.datasource.SevenDayWeatherDataSource
import com.evtara.media.news.datasource.WeatherCityListDataSource
import com.evtara.media.news.http.WeatherApi
import com.evtara.media.news.model.weather.CurrentWeatherResponse
import com.evtara.media.news.model.weather.HourlyWeatherResponse
import com.evtara.media.news.model.weather.SevenDayWeatherResponse
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.WeatherRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest.Type.REFRESH_CACHE
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class WeatherRepositoryImpl(
    val api: WeatherApi,
    val currentWeatherDataSource: CurrentWeatherDataSource,
    val hourlyWeatherDataSource: HourlyWeatherDataSource,
    val sevenDayWeatherDataSource: SevenDayWeatherDataSource,
    val weatherCityListDataSource: WeatherCityListDataSource
) : WeatherRepository {

    private companion object {
        /**
         * Every request uses this expiry: 5 minutes is 300000 milliseconds.
         */
        val cacheExpiryMillis = 5.minutes.inWholeMilliseconds
    }

    /**
     * The city id is the request key, and this builder asks the API for the "en" language; callers
     * that omit requestType get USE_CACHE.
     */
    fun currentWeatherRequest(
        cityId: String,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest(cityId, cacheExpiryMillis, requestType) {
        api.fetchDailyWeather(cityId, "en")
    }

    fun hourlyWeatherRequest(
        cityId: String,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest(cityId, cacheExpiryMillis, requestType) {
        api.fetchHourlyWeather(cityId, "en")
    }

    fun sevenDayWeatherRequest(
        cityId: String,
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest(cityId, cacheExpiryMillis, requestType) {
        api.fetchSevenDayWeather(cityId, "en")
    }

    fun weatherCityListRequest(
        requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) = ExpiringExecutableFlowDataSourceRequest("weatherCityList", cacheExpiryMillis, requestType) {
        api.fetchWeatherCityList()
    }

    override fun getCurrentWeather(cityId: String): Flow<DataState<CurrentWeatherResponse, Throwable>> {
        return currentWeatherDataSource.read(currentWeatherRequest(cityId)).removeExpiredValue()
    }

    override fun getHourlyWeather(cityId: String): Flow<DataState<HourlyWeatherResponse, Throwable>> {
        return hourlyWeatherDataSource.read(hourlyWeatherRequest(cityId)).removeExpiredValue()
    }

    override fun getSevenDayWeather(cityId: String): Flow<DataState<SevenDayWeatherResponse, Throwable>> {
        return sevenDayWeatherDataSource.read(sevenDayWeatherRequest(cityId)).removeExpiredValue()
    }

    override fun getWeatherCityList(): Flow<DataState<List<WeatherCity>, Throwable>> {
        // After removeExpiredValue, mapValue turns the response's cities into WeatherCity objects
        // built from each entry's city, province and cityId, so callers of this method receive a
        // list rather than the response type.
        return weatherCityListDataSource.read(weatherCityListRequest()).removeExpiredValue().mapValue { response ->
            response.cities.map { city ->
                WeatherCity(city.city, city.province, city.cityId)
            }
        }
    }

    /**
     * Suspends until the REFRESH_CACHE read emits its first non-pending state, then returns, and
     * first() stops collecting there. Whether that state holds data or an error is not inspected.
     * If the flow ended having emitted only pending states, first() would throw
     * NoSuchElementException.
     */
    override suspend fun refreshCurrentWeather(cityId: String) {
        currentWeatherDataSource.read(currentWeatherRequest(cityId, REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    override suspend fun refreshHourlyWeather(cityId: String) {
        hourlyWeatherDataSource.read(hourlyWeatherRequest(cityId, REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    override suspend fun refreshSevenDayWeather(cityId: String) {
        sevenDayWeatherDataSource.read(sevenDayWeatherRequest(cityId, REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }

    /**
     * Same wait as the per-city refreshes, using the fixed list key.
     */
    override suspend fun refreshWeatherCityList() {
        weatherCityListDataSource.read(weatherCityListRequest(REFRESH_CACHE))
            .filter { !it.isPending() }
            .first()
    }
}
