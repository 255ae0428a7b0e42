/*
 * Provides top-level entry points that run a DSL block on a new builder and return the built
 * result.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

/**
 * The layout objects use this to build their breakpoint lists once, when they are initialized.
 */
internal fun breakpoints(block: FeedBreakpointBuilder.() -> Unit): List<FeedItemStylesBreakpoint> {
    return FeedBreakpointBuilder().apply(block).build()
}

fun stylesheet(block: FeedStylesheetBuilder.() -> Unit): FeedStyleSheet {
    return FeedStylesheetBuilder().apply(block).build()
}
