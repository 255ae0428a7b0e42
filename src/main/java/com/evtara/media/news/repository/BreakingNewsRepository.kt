/*
 * Contract for breaking-news messages, keyed by target and collection alias, with a suspending
 * refresh, an observable message, and a consumed call per article id.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import kotlinx.coroutines.flow.Flow

interface BreakingNewsRepository {

    suspend fun refresh(collectionAlias: String)

    /**
     * The element type is nullable, so collectors must handle a null message.
     */
    fun breakingNewsMessage(
        breakingNewsTarget: BreakingNewsTarget,
        collectionAlias: String,
    ): Flow<BreakingNewsMessage?>

    fun breakingNewsMessageConsumed(
        breakingNewsTarget: BreakingNewsTarget,
        breakingNewsArticleId: String,
    )
}
