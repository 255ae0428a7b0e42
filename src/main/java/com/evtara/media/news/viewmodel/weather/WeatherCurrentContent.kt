/*
 * Holds the current-conditions section of a city's weather page. It is filled by
 * WeatherContentFactory.createCurrentContent, with each value loading-aware and one accessibility
 * label for the section.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class WeatherCurrentContent(
    val icon: LoadingImage,
    val temperature: LoadingText,
    val temperatureDegree: LoadingText,
    val temperatureUnit: LoadingText,
    val temperatureDetails: LoadingText,
    val weatherDescription: LoadingText,
    val accessibilityInfo: PilotAccessibilityInfo
)
