/*
 * Builds the weather screen's view data for one city and asks the repository to reload it.
 * getWeather waits for a non-null configuration. For each distinct configuration it merges the
 * current, hourly and seven-day repository streams into one WeatherViewData, and emits a pending
 * placeholder first. Private builders turn each response into view pieces: the top ad, the
 * condition tiles, the current summary, the hourly strip (a "now" entry followed by the trimmed
 * hourly list) and the seven-day list. Translations and accessibility text come from i18n, and
 * hour and day comparisons use the system default time zone. getWeather only reads the streams;
 * refreshWeather is what asks the repository to reload all three sources at once.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.CurrentWeatherResponse
import com.evtara.media.news.model.weather.HourlyWeatherResponse
import com.evtara.media.news.model.weather.SevenDayWeatherResponse
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.model.weather.WeatherHelper
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.WeatherAdViewData
import com.evtara.media.news.usecase.WeatherConditionViewData
import com.evtara.media.news.usecase.WeatherCurrentViewData
import com.evtara.media.news.usecase.WeatherHourlyViewData
import com.evtara.media.news.usecase.WeatherSevenDayViewData
import com.evtara.media.news.usecase.WeatherViewData
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.kword.I18N

import kotlin.time.Clock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.koin.core.annotation.Factory

/**
 * Registered as a Koin factory, so each injection site receives a new instance.
 */
@Factory
class GetWeatherUseCaseImpl(
    private val weatherRepository: WeatherRepository,
    private val configurationRepository: ConfigurationRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val i18n: I18N,
) : GetWeatherUseCase {
    /**
     * Created once per instance with the FULL pattern, and used only to format the current
     * response's generatedTimestamp in the "updated" text.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)

    /**
     * Used by both the pending placeholder and the final data, so the ad slot is present while
     * loading too.
     */
    private fun buildTopAd(configuration: Configuration): WeatherAdViewData? {
        // Returns null when the configuration defines no top ad for city weather, and no ad is
        // shown.
        val ad = configuration.weather.cityWeatherTopAd ?: return null
        val adUnitPrefix = configuration.advertisement.adMob.adUnitID
        // The unit ID is plain concatenation, so a prefix "p/" with suffix "x" yields "p/x"; no
        // separator is added.
        return WeatherAdViewData(
            adUnitID = adUnitPrefix + ad.adUnitSuffix,
            slotName = ad.slotName
        )
    }

    /**
     * Returns null when the amount is exactly 0.0 or the type is NONE, and the caller then shows
     * no precipitation amount.
     */
    private fun formatPrecipitation(
        precipitation: Double,
        precipitationType: SevenDayWeatherResponse.PrecipitationType
    ): String? {
        if (precipitation == 0.0) return null
        // Snow is reported in centimetres; rain and mixed precipitation are reported in
        // millimetres.
        val unit = when (precipitationType) {
            SevenDayWeatherResponse.PrecipitationType.SNOW -> "cm"
            SevenDayWeatherResponse.PrecipitationType.RAIN,
            SevenDayWeatherResponse.PrecipitationType.MIXED -> "mm"
            // This return leaves formatPrecipitation itself, not just the when expression.
            SevenDayWeatherResponse.PrecipitationType.NONE -> return null
        }
        // Uses Double's default text, so 2.5 with RAIN gives "2.5 mm" and 3.0 with SNOW gives "3.0
        // cm".
        return "$precipitation $unit"
    }

    /**
     * Produces eight tiles in a fixed display order. Pressure has no icon, and the rain-drop icon
     * is shared by precipitation chance and humidity.
     */
    private fun buildConditions(data: CurrentWeatherResponse.Data): List<WeatherConditionViewData> {
        // Sunrise, sunset and UV are shown exactly as the response gives them; the other values
        // get a percent sign or a translated unit appended.
        return listOf(
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_POP),
                icon = NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP,
                value = "${data.pop}%"
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_WIND),
                icon = NewsImageResource.WEATHER_MINI_ICON_WIND,
                value = "${data.windSpeed} ${i18n.get(KWordTranslation.WEATHER_CONDITION_WIND_SPEED_UNIT)}"
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_VISIBILITY),
                icon = NewsImageResource.WEATHER_MINI_ICON_FOG,
                value = "${data.visibility} ${i18n.get(KWordTranslation.WEATHER_CONDITION_VISIBILITY_UNIT)}"
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_SUNRISE),
                icon = NewsImageResource.WEATHER_MINI_ICON_SUN,
                value = data.sunrise
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_HUMIDITY),
                icon = NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP,
                value = "${data.humidity}%"
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_UV),
                icon = NewsImageResource.WEATHER_MINI_ICON_SUN,
                value = data.uv
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_PRESSURE),
                icon = null,
                value = "${data.pressure} ${i18n.get(KWordTranslation.WEATHER_CONDITION_PRESSURE_UNIT)}"
            ),
            WeatherConditionViewData(
                label = i18n.get(KWordTranslation.WEATHER_CONDITION_SUNSET),
                icon = NewsImageResource.WEATHER_MINI_ICON_MOON,
                value = data.sunset
            )
        )
    }

    /**
     * Builds the "now" entry that getWeather places at the head of the hourly strip, using current
     * conditions rather than an hourly forecast row.
     */
    private fun buildCurrentHourly(data: CurrentWeatherResponse.Data): WeatherHourlyViewData {
        // The icon code is parsed with toIntOrNull, so a non-numeric code reaches the mapper as
        // null.
        return WeatherHourlyViewData(
            time = i18n.get(KWordTranslation.WEATHER_TIME_NOW),
            icon = WeatherHelper.mapIconToImageResource(data.icon.toIntOrNull()),
            temperature = data.temperature,
            temperatureUnit = "°" + i18n.get(KWordTranslation.WEATHER_TEMPERATURE_UNIT),
            precipitation = "${data.pop}%",
            accessibilityLabel = i18n.t(
                key = KWordTranslation.WEATHER_HOURLY_CONTENT_DESCRIPTION,
                interpolations = arrayOf(
                    "time" to i18n.get(KWordTranslation.WEATHER_TIME_NOW),
                    "description" to data.description,
                    "temperature" to data.temperature,
                    "pop" to data.pop
                )
            )
        )
    }

    /**
     * Unlike the hourly entries, the degree sign and the unit are kept as separate fields here.
     */
    private fun buildCurrentWeather(data: CurrentWeatherResponse.Data): WeatherCurrentViewData {
        // Parsed the same way as in buildCurrentHourly, so the image and its content description
        // come from the same integer or null.
        return WeatherCurrentViewData(
            icon = WeatherHelper.mapIconToImageResource(data.icon.toIntOrNull()),
            iconContentDescription = WeatherHelper.mapIconToContentDescription(data.icon.toIntOrNull(), i18n),
            temperature = data.temperature,
            temperatureDegree = "°",
            temperatureUnit = i18n.get(KWordTranslation.WEATHER_TEMPERATURE_UNIT),
            temperatureDetails = i18n.t(
                key = KWordTranslation.WEATHER_TEMPERATURE_DETAILS,
                interpolations = arrayOf(
                    "feelsLike" to data.feelsLike,
                    "high" to data.high,
                    "low" to data.low
                )
            ),
            weatherDescription = data.description,
            accessibilityLabel = i18n.t(
                key = KWordTranslation.WEATHER_DESCRIPTION_CONTENT_DESCRIPTION,
                interpolations = arrayOf(
                    "temperature" to data.temperature,
                    "description" to data.description,
                    "feelsLike" to data.feelsLike,
                    "high" to data.high,
                    "low" to data.low
                )
            )
        )
    }

    /**
     * Removes exactly one forecast row, so a list of n rows gives n-1 entries, and empty details
     * give an empty list.
     */
    private fun buildHourlyList(response: HourlyWeatherResponse): List<WeatherHourlyViewData> {
        // Both timestamps are converted in the same zone, so their hour fields can be compared
        // directly.
        val tz = TimeZone.currentSystemDefault()
        val responseTime = response.timeStamp.toLocalDateTime(tz)
        val nowTime = Clock.System.now().toLocalDateTime(tz)
        // The time label strips ":00", so "14:00" is shown as "14"; the accessibility label uses
        // the same stripped text.
        return response.details.run {
            // Only the hour field is compared. With the response at 14:10 and now at 14:40, the
            // last row is dropped; with the response at 13:55 and now at 14:05, the first row is
            // dropped.
            if (responseTime.hour == nowTime.hour) {
                // drop the last
                dropLast(1)
            } else {
                // drop the first
                drop(1)
            }
        }.map { detail ->
            WeatherHourlyViewData(
                time = detail.validTimeLocal.replace(":00", ""),
                icon = WeatherHelper.mapIconToImageResource(detail.iconCode),
                temperature = "${detail.temperature}",
                temperatureUnit = "°" + i18n.get(KWordTranslation.WEATHER_TEMPERATURE_UNIT),
                precipitation = "${detail.pop}%",
                accessibilityLabel = i18n.t(
                    key = KWordTranslation.WEATHER_HOURLY_CONTENT_DESCRIPTION,
                    interpolations = arrayOf(
                        "time" to detail.validTimeLocal.replace(":00", ""),
                        "description" to WeatherHelper.mapIconToContentDescription(detail.iconCode, i18n),
                        "temperature" to "${detail.temperature}",
                        "pop" to "${detail.pop}"
                    )
                )
            )
        }
    }

    /**
     * Same trimming scheme as buildHourlyList, keyed on the day of the week instead of the hour.
     */
    private fun buildSevenDayList(response: SevenDayWeatherResponse): List<WeatherSevenDayViewData> {
        val tz = TimeZone.currentSystemDefault()
        val responseTime = response.timeStamp.toLocalDateTime(tz)
        val nowTime = Clock.System.now().toLocalDateTime(tz)
        // qpf is null when formatPrecipitation returns null, and the accessibility label then
        // interpolates an empty string through orEmpty.
        return response.details.run {
            // With the response and now both on Monday, the last day is dropped. With the response
            // from Sunday and now on Monday, the first day is dropped.
            if (responseTime.dayOfWeek == nowTime.dayOfWeek) {
                // drop the last
                dropLast(1)
            } else {
                // drop the first
                drop(1)
            }
        }.map { detail ->
            WeatherSevenDayViewData(
                day = detail.dayOfWeek,
                icon = WeatherHelper.mapIconToImageResource(detail.iconCode),
                highLabel = i18n.get(KWordTranslation.WEATHER_TEMPERATURE_HIGH),
                highValue = "${detail.maxTemperature}°",
                lowLabel = i18n.get(KWordTranslation.WEATHER_TEMPERATURE_LOW),
                lowValue = "${detail.minTemperature}°",
                precipitation = "${detail.pop}%",
                qpf = formatPrecipitation(detail.precipitation, detail.precipitationType),
                narrative = detail.description,
                accessibilityLabel = i18n.t(
                    key = KWordTranslation.WEATHER_SEVEN_DAY_CONTENT_DESCRIPTION,
                    interpolations = arrayOf(
                        "day" to detail.dayOfWeek,
                        "narrative" to detail.description,
                        "high" to detail.maxTemperature,
                        "low" to detail.minTemperature,
                        "pop" to "${detail.pop}",
                        "qpf" to formatPrecipitation(detail.precipitation, detail.precipitationType).orEmpty()
                    )
                )
            )
        }
    }

    /**
     * mapNotNull holds back output until a configuration exists. The inner distinctUntilChanged
     * stops an equal configuration from restarting the weather streams. flatMapLatest cancels the
     * previous combined stream whenever a different configuration arrives. combineData merges the
     * three repository streams and maps their responses through the lambda into one
     * WeatherViewData. The final distinctUntilChanged suppresses consecutive equal states.
     */
    override fun getWeather(weatherCity: WeatherCity): Flow<DataState<WeatherViewData, Throwable>> {
        // The hourly strip is the synthesized "now" entry followed by buildHourlyList's trimmed
        // forecast.
        return configurationRepository.configuration
            .mapNotNull { it }
            .distinctUntilChanged()
            .flatMapLatest { configuration ->
                combineData(
                    weatherRepository.getCurrentWeather(weatherCity.cityId),
                    weatherRepository.getHourlyWeather(weatherCity.cityId),
                    weatherRepository.getSevenDayWeather(weatherCity.cityId)
                ) { currentResponse, hourlyResponse, sevenDayResponse ->
                    WeatherViewData(
                        isLoading = false,
                        updatedTime = i18n.t(
                            key = KWordTranslation.WEATHER_UPDATE_TIME,
                            interpolations = arrayOf(
                                "value" to dateFormatter.formatDateTime(currentResponse.generatedTimestamp)
                            )
                        ),
                        ad = buildTopAd(configuration),
                        current = buildCurrentWeather(currentResponse.data),
                        conditions = buildConditions(currentResponse.data),
                        hourly = listOf(buildCurrentHourly(currentResponse.data)) + buildHourlyList(hourlyResponse),
                        sevenDay = buildSevenDayList(sevenDayResponse)
                    )
                }.onStart {
                    // Emitted every time the inner combined stream starts, including after each
                    // configuration change, so the screen shows mock content with the current top
                    // ad until real data arrives.
                    emit(DataState.pending(WeatherViewData.createMockData(i18n, true, buildTopAd(configuration))))
                }
            }.distinctUntilChanged()
    }

    /**
     * Suspends until executeInParallel returns, with the current, hourly and seven-day refreshes
     * for the same cityId started together.
     */
    override suspend fun refreshWeather(weatherCity: WeatherCity) {
        executeInParallel(
            suspend { weatherRepository.refreshCurrentWeather(weatherCity.cityId) },
            suspend { weatherRepository.refreshHourlyWeather(weatherCity.cityId) },
            suspend { weatherRepository.refreshSevenDayWeather(weatherCity.cityId) }
        )
    }

}
