/*
 * Declares how collection items are read as a stream of data states and refreshed on demand, each
 * with an optional count limit.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetCollectionContentUseCase {
    fun fetchItems(collectionAlias: String, maxCount: Int? = null): Flow<DataState<List<ContentFeedItemViewData>, Throwable>>
    suspend fun refresh(collectionAlias: String, maxCount: Int? = null)
}
