/*
 * Provides one content style as a list of width breakpoints.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

interface ContentLayoutDefinition {
    val breakpoints: List<FeedItemStylesBreakpoint>
}
