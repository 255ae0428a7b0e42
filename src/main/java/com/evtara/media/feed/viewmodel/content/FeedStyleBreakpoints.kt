/*
 * Picks the item styles for a screen width, preferring breakpoints tied to the widget's slot and
 * otherwise taking any breakpoint that fits the width.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot

internal fun List<FeedItemStylesBreakpoint>.forBreakpoint(
    width: Int,
    widget: ClusterWidget? = null,
): FeedItemStyles {
    val slot: ClusterWidgetSlot? = widget?.getSlot()
    // With no widget the slot is null, so only breakpoints whose widgetSlot is null match here.
    val priorityMatches = filter { it.widgetSlot == slot && it.minWidth <= width }
    // Fall back to any breakpoint fitting the width when none targets the widget's slot
    val candidates = priorityMatches.ifEmpty {
        filter { it.minWidth <= width }
    }
    // The largest fitting minWidth wins: for minWidths 0, 600 and 900 at width 700, the 600
    // breakpoint is used; if none fits, default FeedItemStyles are returned.
    return candidates.maxByOrNull { it.minWidth }?.styles ?: FeedItemStyles()
}

fun ClusterWidget.getSlot(): ClusterWidgetSlot = when (this) {
    is ClusterWidget.Tall -> ClusterWidgetSlot.TALL
    is ClusterWidget.Wide -> ClusterWidgetSlot.WIDE
    is ClusterWidget.Standalone -> ClusterWidgetSlot.STANDALONE
}
