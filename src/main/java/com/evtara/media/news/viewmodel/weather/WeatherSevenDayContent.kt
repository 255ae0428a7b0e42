/*
 * Groups the loading-aware text and image slots for one day of a seven-day forecast, along with
 * accessibility info for the row.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingRichText
import com.evtara.media.news.viewmodel.components.LoadingText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * Only qpf is nullable, so every other slot must be supplied.
 */
data class WeatherSevenDayContent(
    val day: LoadingText,
    val icon: LoadingImage,
    val high: LoadingRichText,
    val low: LoadingRichText,
    val precipitationIcon: LoadingImage,
    val precipitation: LoadingText,
    val qpf: LoadingText?,
    val narrative: LoadingText,
    val accessibilityInfo: PilotAccessibilityInfo
)
