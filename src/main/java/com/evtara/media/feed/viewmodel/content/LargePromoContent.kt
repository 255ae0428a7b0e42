/*
 * Wraps one feed item and its cluster layout settings as a page component tagged "large-promo".
 * Dark and edge-to-edge default to off.
 */
package com.evtara.media.feed.viewmodel.content

data class LargePromoContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val item: FeedItemContent,
    val largeLayoutSettings: ClusterLayoutSettings
) : PageFeedComponentContent {
    override val contentType: String = "large-promo"
}
