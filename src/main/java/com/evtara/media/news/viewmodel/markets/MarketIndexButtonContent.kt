/*
 * Holds the display state of one market index button: label, selection, variation and
 * accessibility info.
 */
package com.evtara.media.news.viewmodel.markets

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class MarketIndexButtonContent(
    val name: String,
    val isSelected: Boolean,
    val variation: MarketIndexButtonVariationContent,
    val accessibilityInfo: PilotAccessibilityInfo,
)
