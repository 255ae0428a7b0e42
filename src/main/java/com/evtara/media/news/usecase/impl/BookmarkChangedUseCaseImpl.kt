/*
 * Emits a Unit signal whenever the optimistic, successfully bookmarked articles collection grows,
 * so listeners of bookmarkAdded learn that an addition happened without getting its details.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.news.usecase.BookmarksChangedUseCase
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class BookmarkChangedUseCaseImpl(
    acBookmarkStatusRepository: AcBookmarkStatusRepository
) : BookmarksChangedUseCase {
    private val bookmarkAddedFlow =
        acBookmarkStatusRepository.optimisticSuccessBookmarkedArticlesFlow
            .withPreviousValue()
            .filter { (previousBookmarks, bookmarks) ->
                previousBookmarks != null && bookmarks.size > previousBookmarks.size
            }
            .map { }

    override val bookmarkAdded: Flow<Unit>
        get() = bookmarkAddedFlow
}
