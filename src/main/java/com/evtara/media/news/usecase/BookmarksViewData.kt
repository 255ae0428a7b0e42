/*
 * Bookmarked articles for display, plus a total count held separately from the list.
 */
package com.evtara.media.news.usecase

data class BookmarksViewData(
    val bookmarkList: List<ContentFeedItemViewData.Article>,
    val totalCount: Int,
)
