/*
 * Describes one condition entry by pairing a label and value with accessibility info.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * The icon is nullable, so an entry can have no image.
 */
data class WeatherConditionContent(
    val label: String,
    val icon: LoadingImage?,
    val value: LoadingText,
    val accessibilityInfo: PilotAccessibilityInfo,
)
