/*
 * Holds one previous search entry: a button carrying the search text, a remove button showing a
 * local image, and accessibility info.
 */
package com.evtara.media.news.viewmodel.search

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class PreviousSearchContent(
    val content: PilotButton<String>,
    val removeButton: PilotButton<PilotLocalImageContent>,
    val accessibilityInfo: PilotAccessibilityInfo,
)
