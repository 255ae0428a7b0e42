/*
 * Holds one weather condition row for display with an optional icon. Its accessibility label joins
 * label and value, e.g. "Humidity: 80%".
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.NewsImageResource

data class WeatherConditionViewData(
    val label: String,
    val icon: NewsImageResource?,
    val value: String,
) {
    val accessibilityLabel: String = "$label: $value"
}
