/*
 * Observes videos related to a stock symbol as a list of video feed items, with a refresh that
 * returns a Result.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetStockRelatedVideosUseCase {
    fun relatedVideos(symbol: String): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>>
    suspend fun refresh(symbol: String): Result<Unit>
}
