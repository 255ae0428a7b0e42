/*
 * Declares bookmark operations for articles: adding, removing, a one-off check, and an observable
 * bookmark state for each article id.
 */
package com.evtara.media.articles.usecase

import kotlinx.coroutines.flow.Flow

public interface AcBookmarkUseCase {
    public fun bookmarkArticle(
        articleId: String,
        title: String,
    )

    public fun unbookmarkArticle(
        articleId: String,
        title: String?,
    )

    public fun isBookmarked(articleId: String): Boolean

    public fun isBookmarkedFlow(articleId: String): Flow<Boolean>
}
