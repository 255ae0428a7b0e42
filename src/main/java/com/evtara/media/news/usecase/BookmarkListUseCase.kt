/*
 * Contract streaming bookmark view data, with an optional limit defaulting to null.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface BookmarkListUseCase {
    fun getBookmarks(limit: Int? = null): Flow<BookmarksViewData>
}
