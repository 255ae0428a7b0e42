/*
 * Bookmarking and unbookmarking do nothing here, and every article reports as bookmarked.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcBookmarkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AcBookmarksUseCasePreview : AcBookmarkUseCase {

    override fun bookmarkArticle(
        articleId: String,
        title: String
    ) = Unit

    override fun unbookmarkArticle(
        articleId: String,
        title: String?
    ) = Unit

    /**
     * Both this direct check and the flow below report true, so preview screens always show the
     * bookmarked state.
     */
    override fun isBookmarked(articleId: String): Boolean = true

    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> = flowOf(true)
}
