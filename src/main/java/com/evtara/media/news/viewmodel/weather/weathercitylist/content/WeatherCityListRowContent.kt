/*
 * Describes what one city row in the editable weather list shows and does. The temperature icon
 * and text are held as LoadingImage and LoadingText rather than plain values.
 */
package com.evtara.media.news.viewmodel.weather.weathercitylist.content

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * A null deleteButton gives a row with no delete control. The two accessibility infos default to
 * null and split normal mode from editing mode. Because tapAction is a lambda, data-class equality
 * compares it by reference.
 */
data class WeatherCityListRowContent(
    override val id: String,
    val moveHandle: PilotLocalImageContent,
    val name: String,
    val province: String,
    val temperatureIcon: LoadingImage,
    val temperature: LoadingText,
    val deleteButton: PilotButton<PilotLocalImageContent>?,
    val tapAction: () -> Unit,
    val accessibilityInfo: PilotAccessibilityInfo? = null,
    val accessibilityInfoInEditingMode: PilotAccessibilityInfo? = null
) : EditableListRowContent
