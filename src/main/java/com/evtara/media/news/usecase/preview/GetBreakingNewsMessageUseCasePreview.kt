/*
 * Stubs the breaking-news source: no message is ever available, auto-refresh and consumption do
 * nothing, and refresh succeeds immediately for any target.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GetBreakingNewsMessageUseCasePreview : GetBreakingNewsMessageUseCase {
    /**
     * Creates a new state flow holding null on each call, so two calls for the same target return
     * separate flows, both null.
     */
    override fun breakingNewsMessage(breakingNewsTarget: BreakingNewsTarget): StateFlow<BreakingNewsMessage?> {
        return MutableStateFlow(null)
    }

    override suspend fun startAutoRefresh(breakingNewsTarget: BreakingNewsTarget, refreshOnStart: Boolean) {
        // do nothing
    }

    override suspend fun refresh(breakingNewsTarget: BreakingNewsTarget): Result<Unit> {
        return Result.success(Unit)
    }

    override fun breakingNewsMessageConsumed(breakingNewsTarget: BreakingNewsTarget, breakingNewsId: String) {
        // do nothing
    }
}
