/*
 * Describes a video block that pairs one feed item with its video, not dark and not edge to edge
 * by default.
 */
package com.evtara.media.feed.viewmodel.content

data class VideoBlockContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val item: FeedItemContent,
    val video: FeedVideo,
) : PageFeedComponentContent {
    override val contentType = "video-block"
}
