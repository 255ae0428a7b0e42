/*
 * Wraps each of the four feed collection item kinds with the reader's read state. Only articles
 * also carry a bookmark flag, so a consumer that needs it must match on the Article variant.
 */
package com.evtara.media.news.usecase

import com.evtara.media.feed.usecase.FeedCollectionItem

sealed interface NewsFeedCollectionItem {
    /**
     * Declared on the interface, so read state can be checked without knowing which variant an
     * item is.
     */
    val isRead: Boolean

    data class Article(
        val item: FeedCollectionItem.Article,
        override val isRead: Boolean,
        val isBookmarked: Boolean
    ) : NewsFeedCollectionItem

    data class Video(
        val item: FeedCollectionItem.Video,
        override val isRead: Boolean
    ) : NewsFeedCollectionItem

    data class Gallery(
        val item: FeedCollectionItem.Gallery,
        override val isRead: Boolean
    ) : NewsFeedCollectionItem

    data class FeedLink(
        val item: FeedCollectionItem.FeedLink,
        override val isRead: Boolean
    ) : NewsFeedCollectionItem
}
