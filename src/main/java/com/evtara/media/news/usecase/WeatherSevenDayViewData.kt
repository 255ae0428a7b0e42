/*
 * Holds one row of a seven-day forecast as ready-to-show strings plus an icon; qpf is the only
 * field that may be null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.NewsImageResource

data class WeatherSevenDayViewData(
    val day: String,
    val icon: NewsImageResource,
    val highLabel: String,
    val highValue: String,
    val lowLabel: String,
    val lowValue: String,
    val precipitation: String,
    val qpf: String?,
    val narrative: String,
    val accessibilityLabel: String
) {
}
