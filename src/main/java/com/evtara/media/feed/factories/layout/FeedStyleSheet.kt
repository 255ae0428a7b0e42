/*
 * Stores breakpoint styles against ranges of item positions. Layouts fill it through addStyles,
 * and the registry reads it through getStylesForPosition.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.utils.collections.RangeMap

/**
 * A class to associate content styles with ranges of positions.
 */
class FeedStyleSheet {
    private val ranges = RangeMap<Int, List<FeedItemStylesBreakpoint>>()

    fun addStyles(range: ClosedRange<Int>, styles: List<FeedItemStylesBreakpoint>) {
        ranges[range] = styles
    }
    fun getStylesForPosition(position: Int): List<FeedItemStylesBreakpoint> {
        // A position not covered by any stored range gets an empty list, never null.
        return ranges[position] ?: listOf()
    }
}
