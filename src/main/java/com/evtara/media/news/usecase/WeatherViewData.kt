/*
 * Bundles the state of a weather screen: a loading flag, update time, optional ad, current reading
 * and three lists of rows (conditions, hourly, seven-day). The companion builds a fixed sample
 * instance in which labels, units and accessibility text come from I18N, while numbers, times and
 * descriptions are hard-coded strings.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.kword.I18N

/**
 * The ad is the only nullable part; when it is null there is no ad data, while every other section
 * is always filled in.
 */
data class WeatherViewData(
    val isLoading: Boolean,
    val updatedTime: String,
    val ad: WeatherAdViewData?,
    val current: WeatherCurrentViewData,
    val conditions: List<WeatherConditionViewData>,
    val hourly: List<WeatherHourlyViewData>,
    val sevenDay: List<WeatherSevenDayViewData>
) {

    companion object {
        /**
         * Passes isLoading and ad straight through, with ad defaulting to null so callers can omit
         * it. Every accessibilityLabel here is the LOADING translation, not a spoken description
         * of the values. Values with units are built by concatenation, so "9 " plus the translated
         * wind-speed unit gives the wind value. The pressure row has a null icon, so condition
         * rows must tolerate a missing icon. The eight condition rows keep a fixed order, from
         * precipitation chance through sunset.
         */
        fun createMockData(
            i18N: I18N,
            isLoading: Boolean,
            ad: WeatherAdViewData? = null
        ) = WeatherViewData(
            isLoading = isLoading,
            updatedTime = "Updated at May 09 2024 2:35 PM EDT",
            ad = ad,
            current = WeatherCurrentViewData(
                icon = NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44,
                iconContentDescription = "Mostly Sunny",
                temperature = "1",
                temperatureDegree = "\u00B0",
                temperatureUnit = "C",
                temperatureDetails = "/ Feels Like 1\u00B0\nH: 3\u00B0 L:-1\u00B0",
                weatherDescription = "Mostly Sunny",
                accessibilityLabel = i18N.get(KWordTranslation.LOADING)
            ),
            conditions = listOf(
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_POP),
                    value = "20%"
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_WIND,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_WIND),
                    value = "9 " + i18N.get(KWordTranslation.WEATHER_CONDITION_WIND_SPEED_UNIT)
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_FOG,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_VISIBILITY),
                    value = "12 " + i18N.get(KWordTranslation.WEATHER_CONDITION_VISIBILITY_UNIT)
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_SUN,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_SUNRISE),
                    value = "6:00 AM"
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_HUMIDITY),
                    value = "65%"
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_SUN,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_UV),
                    value = "Low"
                ),
                WeatherConditionViewData(
                    icon = null,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_PRESSURE),
                    value = "1010 " + i18N.get(KWordTranslation.WEATHER_CONDITION_PRESSURE_UNIT)
                ),
                WeatherConditionViewData(
                    icon = NewsImageResource.WEATHER_MINI_ICON_MOON,
                    label = i18N.get(KWordTranslation.WEATHER_CONDITION_SUNSET),
                    value = "8:00 PM"
                )
            ),
            hourly = List(10) {
                // The index from List(10) is ignored, so all ten hourly rows are equal under
                // data-class equality and differ only by position.
                WeatherHourlyViewData(
                    time = "12 PM",
                    icon = NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44,
                    temperature = "1",
                    temperatureUnit = "\u00B0C",
                    precipitation = "0%",
                    accessibilityLabel = i18N.get(KWordTranslation.LOADING)
                )
            },
            sevenDay = List(7) {
                // List(7) likewise yields seven identical rows all labelled "Monday". Here qpf is
                // set, so this sample never exercises the null qpf case.
                WeatherSevenDayViewData(
                    day = "Monday",
                    icon = NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44,
                    highLabel = "High",
                    highValue = "1\u00B0",
                    lowLabel = "Low",
                    lowValue = "3\u00B0",
                    precipitation = "0%",
                    qpf = "10.4cm",
                    narrative = "Afternoon rain/snow developing",
                    accessibilityLabel = i18N.get(KWordTranslation.LOADING)
                )
            }
        )
    }
}
