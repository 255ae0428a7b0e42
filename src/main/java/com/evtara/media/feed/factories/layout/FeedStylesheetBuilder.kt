/*
 * Accumulates position-based styles into one FeedStyleSheet. Each position call builds breakpoints
 * from its block, merges them with the breakpoints of an optional layout, and records the result
 * against an index range.
 */
package com.evtara.media.feed.factories.layout

@FeedStylesheetDsl
class FeedStylesheetBuilder internal constructor() {

    private val styleSheet = FeedStyleSheet()


    fun position(
        index: Int,
        layout: ContentLayoutDefinition? = null,
        block: FeedBreakpointBuilder.() -> Unit = {}
    ) {
        // A single position is stored as the one-element range index..index.
        position(index..index, layout, block)
    }

    fun position(
        range: ClosedRange<Int>,
        layout: ContentLayoutDefinition? = null,
        block: FeedBreakpointBuilder.() -> Unit = {}
    ) {
        // The inline block's styles are built first, then merged with layout?.breakpoints; with no
        // layout, null is passed to mergeWith.
        val builder = FeedBreakpointBuilder().apply(block)
        styleSheet.addStyles(range, builder.build().mergeWith(layout?.breakpoints))
    }

    fun build(): FeedStyleSheet {
        // Returns the same instance on every call, so later position calls still change a
        // stylesheet that was already returned.
        return styleSheet
    }

}
