/*
 * Serves fixed bookmarks as a one-value flow: five built articles with ids "1" to "5" and a count
 * of 5, or, with isEmpty, an empty list and a count of 0.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.BookmarksViewData
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class BookmarkListUseCasePreview(private val isEmpty: Boolean) : BookmarkListUseCase {
    override fun getBookmarks(limit: Int?): Flow<BookmarksViewData> {
        // The null chosen here is turned into an empty list below.
        val list = if (isEmpty) {
            null
        } else {
            listOf(
                UseCasePreviewHelper.buildContentFeedItemArticle("1"),
                UseCasePreviewHelper.buildContentFeedItemArticle("2"),
                UseCasePreviewHelper.buildContentFeedItemArticle("3"),
                UseCasePreviewHelper.buildContentFeedItemArticle("4"),
                UseCasePreviewHelper.buildContentFeedItemArticle("5")
            )
        }
        // limit is never read, so getBookmarks(2) still emits all five items.
        return flowOf(BookmarksViewData(list ?: emptyList(), if (isEmpty) 0 else 5))
    }
}
