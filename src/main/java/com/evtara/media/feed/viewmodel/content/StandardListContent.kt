/*
 * Describes a standard list of feed items with an optional heading and disclaimer, edge to edge
 * unless told otherwise.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.StandardListLayout

data class StandardListContent(
    override val id: String,
    override val isEdgeToEdge: Boolean = true,
    val items: List<FeedItemContent>,
    val layout: StandardListLayout,
    val heading: HeadingContent? = null,
    val disclaimer: DisclaimerContent? = null,
) : PageFeedComponentContent {
    override val contentType = "standard-list"

    /**
     * Darkness comes from the layout rather than a constructor argument.
     */
    override val isDark: Boolean = layout.isDark
}
