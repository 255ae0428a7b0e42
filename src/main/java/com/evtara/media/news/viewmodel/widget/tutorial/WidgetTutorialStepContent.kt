/*
 * Holds everything needed to render one widget tutorial step: dismiss button, title, rich-text
 * description, accessibility info and optional hint, images and style.
 */
package com.evtara.media.news.viewmodel.widget.tutorial

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * Only the first four fields are required, so a step may lack a search hint and images and use the
 * default style.
 */
data class WidgetTutorialStepContent(
    val dismissButton: PilotButton<PilotImageResource>,
    val title: String,
    val description: PilotRichText,
    val accessibility: PilotAccessibilityInfo,
    val searchFieldHint: String? = null,
    val startImage: PilotLocalImageContent? = null,
    val bottomImage: PilotLocalImageContent? = null,
    val style: WidgetTutorialStepStyle = WidgetTutorialStepStyle.DEFAULT
)
