/*
 * Observes the my-news feed as a flow and refreshes it; both calls take an optional maxItems that
 * defaults to null.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetMyNewsFeedUseCase {

    fun myNewsFeed(maxItems: Int? = null): Flow<DataState<MyNewsFeedViewData, Throwable>>
    suspend fun refresh(maxItems: Int? = null)
}
