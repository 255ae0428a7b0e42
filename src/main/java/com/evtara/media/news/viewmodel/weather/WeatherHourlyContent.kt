/*
 * Holds one hour of the hourly forecast, built by WeatherContentFactory.createHourlyContents.
 * selected is true only for the first hour, and temperature already includes its unit.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class WeatherHourlyContent(
    val selected: Boolean,
    val time: LoadingText,
    val icon: LoadingImage,
    val temperature: LoadingText,
    val precipitationIcon: LoadingImage,
    val precipitation: LoadingText,
    val accessibilityInfo: PilotAccessibilityInfo
)
