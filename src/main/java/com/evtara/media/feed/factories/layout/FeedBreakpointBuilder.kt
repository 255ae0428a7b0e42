package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

@FeedStylesheetDsl
class FeedBreakpointBuilder {

    private val breakpoints = mutableListOf<FeedItemStylesBreakpoint>()

    /**
     * Defines a set of content styles to be applied to a specific set of breakpoints.
     * Breakpoints defined here can either be merged with the layout specified (optional)
     * or simply overriden altogether.
     *
     * @param breakpoints The [FeedBreakpoint] instances to be applied.
     * @param widgetSlot Specifies the widget slot where the stylesheet should be activated.
     * @param layout If specified, breakpoints defined in this multi-media block
     * will be merged with breakpoints of the [layout]. If null, then only breakpoints
     * defined in this multi-media block will be applied.
     * @param block A lambda where styles to apply should be specified.
     */
    fun media(vararg breakpoints: FeedBreakpoint, widgetSlot: ClusterWidgetSlot? = null, layout: ContentLayoutDefinition? = null, block: FeedStylesBuilder.() -> Unit = {}) {
        // The block is built once and the result is reused for every breakpoint in the vararg.
        val styles = FeedStylesBuilder().apply(block).build()
        // Calling media with no breakpoints adds nothing.
        breakpoints.forEach {breakpoint ->
            val parentStyle = layout
                ?.breakpoints
                ?.firstOrNull { bp -> bp.minWidth == breakpoint.minWidth }
            // Values set in the block win. Parent values only fill fields left null.
            val finalStyle = styles.mergeWith(parentStyle?.styles)
            this.breakpoints += FeedItemStylesBreakpoint(
                styles = finalStyle,
                minWidth = breakpoint.minWidth,
                widgetSlot = widgetSlot
            )
        }
    }

    /**
     * Returns the backing list itself, so media calls made after build still appear in it.
     */
    fun build(): List<FeedItemStylesBreakpoint> = breakpoints

}
