/*
 * Holds the display state of one row in the section customization list. Only the name is required,
 * so loading placeholders can leave out selection, icon, action and move handle.
 */
package com.evtara.media.news.viewmodel.section.customize

import com.evtara.media.news.viewmodel.components.LoadingText
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent

public data class CustomizeSectionItemContent(
    val name: LoadingText,
    val isSelected: Boolean?,
    val icon: PilotButton<PilotLocalImageContent>?,
    val tapAction: (() -> Unit)?,
    val accessibilityInfo: PilotAccessibilityInfo?,
    val moveHandle: PilotLocalImageContent? = null
) {
    /**
     * Derived from moveHandle in the class body, so it is left out of equals, hashCode and
     * toString, but copy still recomputes it.
     */
    val isReorderable: Boolean = moveHandle != null
}
