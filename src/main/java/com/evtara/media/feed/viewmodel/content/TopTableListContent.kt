/*
 * Describes a top table list of feed items that is not dark and not edge to edge by default.
 */
package com.evtara.media.feed.viewmodel.content

data class TopTableListContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val items: List<FeedItemContent>,
) : PageFeedComponentContent {
    override val contentType = "top-table-list"
}
