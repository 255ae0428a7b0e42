/*
 * Carries preformatted current-conditions text and an icon for display. Temperature is split into
 * number, degree sign and unit, kept as separate strings.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.NewsImageResource

data class WeatherCurrentViewData(
    val icon: NewsImageResource,
    val iconContentDescription: String,
    val temperature: String,
    val temperatureDegree: String,
    val temperatureUnit: String,
    val temperatureDetails: String,
    val weatherDescription: String,
    val accessibilityLabel: String,
)
