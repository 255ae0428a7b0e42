/*
 * Holds one hourly forecast entry as display-ready strings, plus its icon and accessibility label.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.NewsImageResource

data class WeatherHourlyViewData(
    val time: String,
    val icon: NewsImageResource,
    val temperature: String,
    val temperatureUnit: String,
    val precipitation: String,
    val accessibilityLabel: String,
)
