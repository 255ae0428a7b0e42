/*
 * Turns four size counts into consecutive position ranges of a stylesheet: extra large first, then
 * large, then medium. Each range gets only a layout and no per-breakpoint media entries.
 */
package com.evtara.media.feed.factories.layout

class TopTableListLayoutDefinition(
    val extraLargeCount: Int = 0,
    val largeCount: Int = 0,
    val mediumCount: Int = 0,
    val smallCount: Int = 0,
) : LayoutDefinition {

    // A new stylesheet is built on every access.
    override val stylesheet: FeedStyleSheet
        get() = stylesheet {
            buildPositions(this@TopTableListLayoutDefinition, this)
        }

    fun buildPositions(
        definition: TopTableListLayoutDefinition,
        builder: FeedStylesheetBuilder,
    ) {
        // A range is added only for a positive count, so a zero count adds no range and does not
        // shift the start of later ones.
        if (definition.extraLargeCount > 0) {
            builder.position(
                with(definition) { 0 until extraLargeCount },
                layout = ExtraLargeLayout
            )
        }
        if (definition.largeCount > 0) {
            builder.position(
                with(definition) { 0 + extraLargeCount until largeCount + extraLargeCount },
                layout = LargeLayout
            )
        }
        // Small items share the medium range and layout. For example, counts 1, 2, 3, 1 give 0
        // until 1 extra large, 1 until 3 large, and 3 until 7 medium.
        if (definition.mediumCount + definition.smallCount > 0) {
            val offset = definition.extraLargeCount + definition.largeCount
            builder.position(
                with(definition) { 0 + offset until mediumCount + offset + smallCount },
                layout = MediumLayout
            )
        }
    }

}
