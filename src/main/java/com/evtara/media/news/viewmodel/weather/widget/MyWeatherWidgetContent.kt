/*
 * Holds the display-ready values of the weather widget. Each text and image is wrapped in a
 * loading-aware type, next to a relative update time, an accessibility label and a callback, all
 * filled in by MyWeatherWidgetFactory.
 */
package com.evtara.media.news.viewmodel.weather.widget

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * The action lambda already captures the analytics context it was built with, so invoking it
 * navigates to the weather tab without needing any arguments.
 */
data class MyWeatherWidgetContent(
    val updatedTime: NewsTimeAgo,
    val cityName: LoadingText,
    val icon: LoadingImage,
    val temperature: LoadingText,
    val temperatureDegree: LoadingText,
    val temperatureUnit: LoadingText,
    val temperatureFeelsLikeDetails: LoadingText,
    val temperatureHighDetails: LoadingText,
    val temperatureLowDetails: LoadingText,
    val accessibilityInfo: PilotAccessibilityInfo,
    val chevronImage: LoadingImage,
    val action: () -> Unit
)
