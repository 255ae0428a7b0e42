/*
 * For each FeedType, streams a feed collection and offers both a single suspend refresh and a way
 * to start auto-refresh.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetFeedCollectionUseCase {
    fun collection(feedType: FeedType): Flow<FeedCollectionViewData>
    suspend fun refresh(feedType: FeedType)
    suspend fun startAutoRefresh(refreshOnStart: Boolean, feedType: FeedType)
}
