/*
 * A layout whose item count is fixed at construction, carrying the breakpoints passed with it.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

class HardcodedLayout(
    private val itemCount: Int,
    val breakpoints: List<FeedItemStylesBreakpoint>
) : Layout {
    override fun itemCount(): Int = itemCount
}
