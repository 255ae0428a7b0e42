/*
 * Holds the preformatted strings and icon a city weather widget shows, plus its loading and
 * favorites flags, the source city and the update time. A companion factory builds a fixed Toronto
 * sample whose only live inputs are the current clock and a translated label.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.Instant

data class WeatherCityWidgetViewData(
    val isLoading: Boolean,
    val isFromFavorites: Boolean,
    val weatherCity: WeatherCity,
    val updatedTime: Instant,
    val cityName: String,
    val icon: NewsImageResource,
    val iconContentDescription: String,
    val temperature: String,
    val temperatureDegree: String,
    val temperatureUnit: String,
    val temperatureFeelsLikeDetails: String,
    val temperatureHighDetails: String,
    val temperatureLowDetails: String,
    val accessibilityLabel: String,
) {
    companion object {
        /**
         * Every display value is a hard-coded literal. Only updatedTime changes per call, and the
         * accessibility label comes from the LOADING translation whatever isLoading is.
         */
        fun createMockData(i18n: I18N, isLoading: Boolean) = WeatherCityWidgetViewData(
            isLoading = isLoading,
            isFromFavorites = false,
            weatherCity = WeatherCity("Toronto", "Ontario", "toronto-on"),
            updatedTime = Clock.System.now(),
            cityName = "Toronto",
            icon = NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44,
            iconContentDescription = "Mostly Sunny",
            temperature = "1",
            temperatureDegree = "°",
            temperatureUnit = "C",
            temperatureFeelsLikeDetails = "/ Feels Like 1°",
            temperatureHighDetails = "H: 3°",
            temperatureLowDetails = "L:-1°",
            accessibilityLabel = i18n.get(KWordTranslation.LOADING)
        )
    }
}
