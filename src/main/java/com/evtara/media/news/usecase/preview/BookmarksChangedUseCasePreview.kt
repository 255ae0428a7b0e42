/*
 * Supplies a bookmarkAdded flow that completes without emitting, so collectors never receive a
 * bookmark-added event.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.BookmarksChangedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class BookmarksChangedUseCasePreview : BookmarksChangedUseCase {
    private val bookmarkAddedFlow = emptyFlow<Unit>()
    override val bookmarkAdded: Flow<Unit> = bookmarkAddedFlow
}
