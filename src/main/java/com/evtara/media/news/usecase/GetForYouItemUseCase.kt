/*
 * Exposes For You items as a flow, which stays current through an auto-refresh job or explicit
 * refresh calls.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface GetForYouItemUseCase {
    val items: Flow<List<ForYouItemViewData>>

    /**
     * Returns a Job that the caller can cancel; refreshOnStart and feedType are given on each
     * call.
     */
    fun startAutoRefresh(
        coroutineScope: CoroutineScope,
        refreshOnStart: Boolean,
        feedType: FeedType,
    ): Job

    suspend fun refresh()
}
