/*
 * Pairs item styles with a minimum width and an optional widget slot.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot

class FeedItemStylesBreakpoint(
    internal val minWidth: Int,
    internal val widgetSlot: ClusterWidgetSlot? = null,
    internal val styles: FeedItemStyles
)
