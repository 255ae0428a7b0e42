/*
 * Feed component carrying web content for an HTML block; its content type is always "html-block",
 * whatever id or flags it gets.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.model.FeedWebContent

data class FeedHtmlBlockContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val content: FeedWebContent
) : PageFeedComponentContent {
    override val contentType = "html-block"
}
