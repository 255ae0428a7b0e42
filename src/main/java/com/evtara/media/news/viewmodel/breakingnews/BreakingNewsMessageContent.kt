/*
 * Bundles what a view needs to show one breaking news message: rich text, an optional tap action,
 * a dismiss button and accessibility info.
 */
package com.evtara.media.news.viewmodel.breakingnews

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class BreakingNewsMessageContent(
    val message: PilotRichText,
    val action: (() -> Unit)?,
    val dismissButton: PilotButton<PilotLocalImageContent>,
    val accessibilityInfo: PilotAccessibilityInfo
)
