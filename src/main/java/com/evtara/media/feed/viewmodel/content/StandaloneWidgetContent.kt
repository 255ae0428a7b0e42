/*
 * Wraps one widget as a page feed component that is neither dark nor edge to edge.
 */
package com.evtara.media.feed.viewmodel.content

data class StandaloneWidgetContent(
    override val id: String,
    val widget: ClusterWidget,
) : PageFeedComponentContent {
    /**
     * A widget type "x" gives "standalone-widget-x".
     */
    override val contentType = "standalone-widget-${widget.contentType}"

    override val isDark: Boolean = false

    override val isEdgeToEdge: Boolean = false
}
