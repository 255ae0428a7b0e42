/*
 * Handles breaking news per target. One method streams the current nullable message and another
 * marks a message as consumed by its id. Two suspend methods start auto-refresh or run a single
 * refresh, and the single refresh reports its outcome as a Result.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import kotlinx.coroutines.flow.Flow

interface GetBreakingNewsMessageUseCase {
    fun breakingNewsMessage(breakingNewsTarget: BreakingNewsTarget): Flow<BreakingNewsMessage?>
    fun breakingNewsMessageConsumed(breakingNewsTarget: BreakingNewsTarget, breakingNewsId: String)

    suspend fun startAutoRefresh(breakingNewsTarget: BreakingNewsTarget, refreshOnStart: Boolean)
    suspend fun refresh(breakingNewsTarget: BreakingNewsTarget): Result<Unit>
}
