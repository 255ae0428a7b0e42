/*
 * Turns weather view data into the content models that the weather screen renders. Most texts and
 * images are wrapped through LoadingText, LoadingImage or LoadingRichText, and one isLoading flag
 * is passed to each, so a whole city page switches between loading and real values together.
 * mapWeatherStateDataToWeatherCityContent is the entry point: from a DataState it picks real data,
 * mock data while pending, or an error view with a retry action. For the data cases,
 * createCityDataContent fans out to the section builders. While loading, accessibility labels are
 * replaced by the localized LOADING text.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.WeatherAdViewData
import com.evtara.media.news.usecase.WeatherConditionViewData
import com.evtara.media.news.usecase.WeatherCurrentViewData
import com.evtara.media.news.usecase.WeatherSevenDayViewData
import com.evtara.media.news.usecase.WeatherViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingRichText
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

@Factory
class WeatherContentFactory(
    private val i18n: I18N,
    private val errorContentFactory: NewsErrorContentFactory,
) {
    /**
     * Every visual field uses the same isLoading flag. The single accessibility label describes
     * the whole current section rather than each field.
     */
    fun createCurrentContent(current: WeatherCurrentViewData, isLoading: Boolean) = WeatherCurrentContent(
        icon = LoadingImage.create(i18n, current.icon, isLoading),
        temperature = LoadingText.create(i18n, current.temperature, isLoading),
        temperatureDegree = LoadingText.create(i18n, current.temperatureDegree, isLoading),
        temperatureUnit = LoadingText.create(i18n, current.temperatureUnit, isLoading),
        temperatureDetails = LoadingText.create(i18n, current.temperatureDetails, isLoading),
        weatherDescription = LoadingText.create(i18n, current.weatherDescription, isLoading),
        accessibilityInfo = PilotAccessibilityInfo(
            if (isLoading) {
                i18n.get(KWordTranslation.LOADING)
            } else {
                current.accessibilityLabel
            }
        )
    )

    /**
     * A null ad yields null, so the city page has no ad slot. The id prefixes the city index, so
     * unit "x" on page 2 gets "2-x", and the same ad unit stays distinct across pages.
     */
    fun createAdContent(ad: WeatherAdViewData?, index: Int): NewsAdContent? {
        return ad?.let {
            NewsAdContent(
                id = "$index-${ad.adUnitID}",
                adUnitID = ad.adUnitID,
                slotName = ad.slotName,
                accessibilityLabel = i18n.get(KWordTranslation.AD_DESCRIPTION)
            )
        }
    }

    /**
     * The label is passed through without a loading wrapper, so it stays readable while values
     * load. A missing icon stays null rather than becoming a placeholder, and an empty list maps
     * to an empty list.
     */
    fun createConditionContents(conditions: List<WeatherConditionViewData>, isLoading: Boolean): List<WeatherConditionContent> {
        return conditions.map { condition ->
            WeatherConditionContent(
                label = condition.label,
                icon = condition.icon?.let { LoadingImage.create(i18n, it, isLoading) },
                value = LoadingText.create(i18n, condition.value, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    if (isLoading) {
                        i18n.get(KWordTranslation.LOADING)
                    } else {
                        condition.accessibilityLabel
                    }
                )
            )
        }
    }

    fun createHourlyContents(weather: WeatherViewData, isLoading: Boolean): List<WeatherHourlyContent> {
        return weather.hourly.mapIndexed { index, hourly ->
            val isSelected = index == 0
            WeatherHourlyContent(
                selected = isSelected,
                time = LoadingText.create(i18n, hourly.time, isLoading),
                icon = LoadingImage.create(i18n, hourly.icon, isLoading),
                temperature = LoadingText.create(i18n, hourly.temperature + hourly.temperatureUnit, isLoading),
                precipitationIcon = LoadingImage.create(i18n, NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP, isLoading),
                precipitation = LoadingText.create(i18n, hourly.precipitation, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    if (isLoading) {
                        i18n.get(KWordTranslation.LOADING)
                    } else {
                        hourly.accessibilityLabel
                    }
                )
            )
        }
    }

    fun createSevenDayContents(weather: WeatherViewData, isLoading: Boolean): List<WeatherSevenDayContent> {
        return weather.sevenDay.map { dayData ->
            WeatherSevenDayContent(
                day = LoadingText.create(i18n, dayData.day, isLoading),
                icon = LoadingImage.create(i18n, dayData.icon, isLoading),
                high = createHighValue(dayData, isLoading),
                low = createLowValue(dayData, isLoading),
                precipitationIcon = LoadingImage.create(i18n, NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP, isLoading),
                precipitation = LoadingText.create(i18n, dayData.precipitation, isLoading),
                qpf = dayData.qpf?.let { qpf -> LoadingText.create(i18n, qpf, isLoading) },
                narrative = LoadingText.create(i18n, dayData.narrative, isLoading),
                accessibilityInfo = PilotAccessibilityInfo(
                    if (isLoading) {
                        i18n.get(KWordTranslation.LOADING)
                    } else {
                        dayData.accessibilityLabel
                    }
                )
            )
        }
    }

    /**
     * Builds "label value" and styles only the value. The range is computed after appending, so
     * with "High" and "25°" the text "High 25°" has length 8, and the style covers 8 − 3 = 5 up to
     * 8. Moving addStyle before the appends would break this.
     */
    private fun createHighValue(dayData: WeatherSevenDayViewData, isLoading: Boolean) = LoadingRichText.create(
        i18n,
        PilotRichText.Builder().apply {
            appendText {
                append(dayData.highLabel)
                append(" ")
                append(dayData.highValue)
                addStyle(NewsTextStyleResource.WEATHER_HIGH_LOW_VALUE, this.length - dayData.highValue.length, this.length)
            }
        }.toRichText(),
        isLoading
    )

    /**
     * This mirrors createHighValue for the low temperature, using the same end-relative style
     * range, so addStyle must stay after the appends.
     */
    private fun createLowValue(dayData: WeatherSevenDayViewData, isLoading: Boolean) = LoadingRichText.create(
        i18n,
        PilotRichText.Builder().apply {
            appendText {
                append(dayData.lowLabel)
                append(" ")
                append(dayData.lowValue)
                addStyle(NewsTextStyleResource.WEATHER_HIGH_LOW_VALUE, this.length - dayData.lowValue.length, this.length)
            }
        }.toRichText(),
        isLoading
    )

    /**
     * Every section reads weatherViewData.isLoading. The two section titles are plain localized
     * strings, so they show even while loading.
     */
    fun createCityDataContent(weatherViewData: WeatherViewData, index: Int) = WeatherCityDataContent(
        ad = createAdContent(weatherViewData.ad, index),
        updatedTime = LoadingText.create(i18n, weatherViewData.updatedTime, weatherViewData.isLoading),
        current = createCurrentContent(weatherViewData.current, weatherViewData.isLoading),
        conditions = createConditionContents(weatherViewData.conditions, weatherViewData.isLoading),
        hourlyTitle = i18n.get(KWordTranslation.WEATHER_HOURLY_FORECAST_TITLE),
        hourly = createHourlyContents(weatherViewData, weatherViewData.isLoading),
        sevenDayTitle = i18n.get(KWordTranslation.WEATHER_SEVEN_DAY_FORECAST_TITLE),
        sevenDay = createSevenDayContents(weatherViewData, weatherViewData.isLoading)
    )

    /**
     * The order of the branches matters. A present value wins over the pending state, so a refresh
     * that still holds a value keeps showing it. A pending state without a value shows mock
     * content. Anything else becomes an error.
     */
    fun mapWeatherStateDataToWeatherCityContent(
        state: DataState<WeatherViewData, Throwable>,
        index: Int,
        retryAction: () -> Unit
    ): WeatherCityContent {
        val weatherViewData = state.value()
        return when {
            weatherViewData != null -> WeatherCityContent.Data(createCityDataContent(weatherViewData, index))
            // The mock data is created with loading set to true, so the page keeps its real layout
            // with loading placeholders until data arrives.
            state.isPending() -> WeatherCityContent.Data(createCityDataContent(WeatherViewData.createMockData(i18n, true), index))
            else -> WeatherCityContent.Error(errorContentFactory.build(state.error(), retryAction = retryAction))
        }
    }
}
