package com.evtara.media.feed.viewmodel.content

/**
 * MediumPromo component that uses the same ClusterLayoutSettings as Cluster
 * but has its own contentType "medium-promo".
 */
data class MediumPromoContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val item: FeedItemContent,
    val mediumLayoutSettings: ClusterLayoutSettings
) : PageFeedComponentContent {
    /**
     * A fixed value, not a constructor parameter, so copy cannot change it.
     */
    override val contentType: String = "medium-promo"
}
