/*
 * Describes one toast for the view layer. Only the id, message and dismiss callback are required;
 * the icon, action button, close button and accessibility info default to null when absent.
 */
package com.evtara.media.news.viewmodel.components

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent

data class ToastContent(
    val id: String,
    val message: PilotRichText,
    val dismiss: () -> Unit,
    val icon: PilotLocalImageContent? = null,
    val button: PilotButton<PilotTextImageContent>? = null,
    val closeButton: PilotButton<PilotLocalImageContent>? = null,
    val pilotAccessibilityInfo: PilotAccessibilityInfo? = null,
)
