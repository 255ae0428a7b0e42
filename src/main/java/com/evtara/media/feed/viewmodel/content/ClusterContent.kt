/*
 * Describes a cluster of feed items with a layout, an optional widget and heading, and separate
 * settings for extra-large, large and medium sizes.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.ClusterLayout

data class ClusterContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val layout: ClusterLayout,
    val items: List<FeedItemContent>,
    val widget: ClusterWidget? = null,
    val xLargeLayoutSettings: ClusterLayoutSettings,
    val largeLayoutSettings: ClusterLayoutSettings,
    val mediumLayoutSettings: ClusterLayoutSettings,
    val heading: HeadingContent.SimpleHeading? = null
) : PageFeedComponentContent {
    /**
     * Combines layout and widget type, giving "cluster-<layout>-no-widget" when no widget is set.
     */
    override val contentType: String = "cluster-$layout-${widget?.contentType ?: "no-widget"}"
}
