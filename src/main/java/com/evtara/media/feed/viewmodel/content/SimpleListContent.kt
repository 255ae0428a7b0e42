/*
 * Describes a simple list component that holds feed items with a layout and an optional heading
 * and footer link.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.SimpleListLayout

data class SimpleListContent(
    override val id: String,
    override val isEdgeToEdge: Boolean = true,
    val items: List<FeedItemContent>,
    val layout: SimpleListLayout,
    val heading: HeadingContent? = null,
    val footerLink: FooterLinkContent? = null,
) : PageFeedComponentContent {
    override val contentType: String = "simple-list"
    /**
     * Dark styling comes from the layout rather than from a constructor argument.
     */
    override val isDark: Boolean = layout.isDark
}
