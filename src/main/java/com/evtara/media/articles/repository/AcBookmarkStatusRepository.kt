package com.evtara.media.articles.repository

import kotlinx.coroutines.flow.Flow

/**
 * The bookmark status repository provides access to a list of article ids bookmarked by the user
 * and mechanism to modify this list.
 */
interface AcBookmarkStatusRepository {
    fun isArticleBookmarked(articleId: String): Boolean
    /**
     * A nullable Boolean lets this flow emit null as a state separate from true and false.
     */
    fun isArticleBookmarkedFlow(articleId: String): Flow<Boolean?>
    fun areArticlesBookmarkedFlow(articleIds: List<String>): Flow<List<Boolean?>>
    fun getCurrentBookmarkedArticleIds(): List<String>
    val bookmarkedArticlesFlow: Flow<List<String>>
    /**
     * Same element type as bookmarkedArticlesFlow, but exposed as a separate stream.
     */
    val optimisticSuccessBookmarkedArticlesFlow: Flow<List<String>>
    /**
     * Each change is followed by a null, so that the same id twice in a row is seen twice.
     */
    val bookmarkAddedFlow: Flow<String?>
    val bookmarkRemovedFlow: Flow<String?>
    fun markArticleAsBookmarked(articleId: String)
    fun unmarkArticleAsBookmarked(articleId: String)
}
