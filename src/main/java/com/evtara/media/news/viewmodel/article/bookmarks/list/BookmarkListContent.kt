/*
 * Describes the bookmark screen's two states: an empty-state block when there are no bookmarks, or
 * a list of feed page items.
 */
package com.evtara.media.news.viewmodel.article.bookmarks.list

import com.evtara.media.news.viewmodel.article.bookmarks.empty.EmptyBookmarksContent
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent

sealed interface BookmarkListContent {
    data class Empty(val empty: EmptyBookmarksContent) : BookmarkListContent
    data class Bookmarks(val items: List<FeedPageItemContent>) : BookmarkListContent
}
