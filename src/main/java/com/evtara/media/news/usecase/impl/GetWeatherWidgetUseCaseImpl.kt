/*
 * Builds weather widget view data for either the stored favorite cities or an explicit list of
 * city ids. getWeatherWidget turns the id source into one weather flow per city. Each of those
 * flows maps repository weather into localized view data. The list of flows is wrapped in a single
 * DataState that is always data. refresh resolves the same kind of ids, but reads favorites once
 * rather than as a flow, and runs one repository refresh per city in parallel.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.model.weather.WeatherHelper
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.WeatherCityWidgetViewData
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.usecase.WeatherWidgetViewData
import com.evtara.media.news.utils.executeInParallel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent

/**
 * For CP24 only the first element is kept, and an empty list stays empty. Every other brand gets
 * the list unchanged.
 */
internal fun <T> List<T>.limitToBrand(brand: NewsBrand) = when (brand) {
    NewsBrand.CP24 -> take(1)
    else -> this
}

@Factory
public class GetWeatherWidgetUseCaseImpl(
    private val weatherRepository: WeatherRepository,
    private val storageRepository: StorageRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val i18n: I18N,
    private val brand: NewsBrand
) : GetWeatherWidgetUseCase, KoinComponent {

    /**
     * Built once per instance with the full date format, and shared by every city flow to format
     * the update time in the accessibility label.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)

    /**
     * The brand limit is applied before ids are extracted, so on CP24 a stored list of three
     * cities yields one id.
     */
    private fun getFavoriteWeatherCities(): Flow<List<String>> =
        storageRepository.favoriteWeatherCitiesFlow
            .map { it.limitToBrand(brand) }
            .map { favoriteCities ->
                favoriteCities.map { city -> city.cityId }
            }

    /**
     * Only the value inside the repository's DataState is transformed through mapValue. cityId
     * comes from the request, while the displayed name and province come from the response.
     */
    private fun getCityWeatherWidget(requestType: WeatherWidgetRequestType, cityId: String): Flow<DataState<WeatherCityWidgetViewData, Throwable>> {
        return weatherRepository.getCurrentWeather(cityId).mapValue { cityWeather ->
            val cityWeatherData = cityWeather.data
            val formattedUpdateTime = dateFormatter.formatDateTime(cityWeather.generatedTimestamp)

            WeatherCityWidgetViewData(
                isLoading = false,
                isFromFavorites = requestType is WeatherWidgetRequestType.Favorites,
                weatherCity = WeatherCity(
                    name = cityWeather.city,
                    province = cityWeather.province,
                    cityId = cityId,
                ),
                updatedTime = cityWeather.generatedTimestamp,
                cityName = cityWeather.city,
                icon = WeatherHelper.mapIconToImageResource(cityWeatherData.icon.toIntOrNull()),
                iconContentDescription = WeatherHelper.mapIconToContentDescription(cityWeatherData.icon.toIntOrNull(), i18n),
                temperature = cityWeatherData.temperature,
                temperatureDegree = "°",
                temperatureUnit = i18n.get(KWordTranslation.WEATHER_TEMPERATURE_UNIT),
                temperatureFeelsLikeDetails = i18n.t(
                    KWordTranslation.WEATHER_TEMPERATURE_FEELS_LIKE_DETAILS,
                    "feelsLike" to cityWeatherData.feelsLike
                ),
                temperatureHighDetails = i18n.t(
                    KWordTranslation.WEATHER_TEMPERATURE_HIGH_DETAILS,
                    "high" to cityWeatherData.high
                ),
                temperatureLowDetails = i18n.t(
                    KWordTranslation.WEATHER_TEMPERATURE_LOW_DETAILS,
                    "low" to cityWeatherData.low
                ),
                accessibilityLabel = i18n.t(
                    KWordTranslation.WEATHER_WIDGET_DESCRIPTION_CONTENT_DESCRIPTION,
                    "temperature" to cityWeatherData.temperature,
                    "description" to cityWeatherData.description,
                    "feelsLike" to cityWeatherData.feelsLike,
                    "high" to cityWeatherData.high,
                    "low" to cityWeatherData.low,
                    "cityName" to cityWeather.city,
                    "updateTime" to formattedUpdateTime
                )
            )
        }
    }

    /**
     * The outer DataState is always data, and per-city results live in the inner flows of
     * citiesFlowList. Each new favorites emission replaces the whole list with freshly built city
     * flows.
     */
    override fun getWeatherWidget(requestType: WeatherWidgetRequestType): Flow<DataState<WeatherWidgetViewData, Throwable>> {
        return when (requestType) {
            is WeatherWidgetRequestType.Favorites -> getFavoriteWeatherCities()
            is WeatherWidgetRequestType.Ids -> flowOf(requestType.ids)
        }
            .map { cityIds ->
                cityIds.map {
                    // The flows are only built here, not collected, so the consumer of
                    // citiesFlowList decides when each city is requested.
                    getCityWeatherWidget(requestType, it)
                }
            }
            .map {
                val weatherWidgetViewData = WeatherWidgetViewData(
                    requestType = requestType,
                    citiesFlowList = it,
                )
                DataState.data(weatherWidgetViewData)
            }
    }

    /**
     * No brand limit is applied here, so every stored favorite is refreshed, even on CP24.
     */
    override suspend fun refresh(requestType: WeatherWidgetRequestType) {
        when (requestType) {
            is WeatherWidgetRequestType.Favorites -> storageRepository.favoriteWeatherCities.map { it.cityId }
            is WeatherWidgetRequestType.Ids -> requestType.ids
        }.map {
            // Each id is wrapped as a suspend lambda and handed to executeInParallel instead of
            // being awaited one at a time.
            suspend { weatherRepository.refreshCurrentWeather(it) }
        }.executeInParallel()
    }
}
