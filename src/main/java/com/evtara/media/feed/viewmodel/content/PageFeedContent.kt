/*
 * Represents a page feed's state: loaded or loading component lists, or an empty or error state
 * carrying FeedErrorContent.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface PageFeedContent {
    data class Data(val components: List<PageFeedComponentContent>) : PageFeedContent
    data class Empty(val content: FeedErrorContent) : PageFeedContent
    data class Error(val content: FeedErrorContent) : PageFeedContent
    data class Loading(val components: List<PageFeedComponentContent>) : PageFeedContent
}
