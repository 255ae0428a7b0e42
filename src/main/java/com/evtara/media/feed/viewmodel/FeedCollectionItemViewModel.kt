/*
 * Holds what is displayed for one feed item: an id, a title, an optional resizable image and a
 * time label.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.model.FeedSourceResizableImage

data class FeedCollectionItemViewModel(
    val id: String,
    val title: String,
    val image: FeedResizableImage?,
    val timeAgo: String
) {
    companion object {
        /**
         * Builds a fixed sample item with a remote image, for use in previews.
         */
        fun preview() = FeedCollectionItemViewModel(
            id = "preview",
            title = "What are the most recession-proof industries and jobs?",
            image = FeedSourceResizableImage("https://picsum.photos/1200/2200"),
            timeAgo = "30 minutes ago"
        )
    }
}
