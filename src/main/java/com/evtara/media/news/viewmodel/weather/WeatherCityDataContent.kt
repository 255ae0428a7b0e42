/*
 * Bundles the loaded weather city view: an optional ad, update time, current reading, condition
 * entries, and hourly and seven-day lists with their titles.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsAdContent

/**
 * Only the ad may be null; every other field must be supplied.
 */
data class WeatherCityDataContent(
    val ad: NewsAdContent?,
    val updatedTime: LoadingText,
    val current: WeatherCurrentContent,
    val conditions: List<WeatherConditionContent>,
    val hourlyTitle: String,
    val hourly: List<WeatherHourlyContent>,
    val sevenDayTitle: String,
    val sevenDay: List<WeatherSevenDayContent>,
)
