/*
 * Feed component wrapping one advertisement banner; its content type is always "ad", whatever id
 * or flags it gets.
 */
package com.evtara.media.feed.viewmodel.content

data class FeedAdContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val advertisement: FeedAdvertisementBanner
) : PageFeedComponentContent {
    override val contentType = "ad"
}
