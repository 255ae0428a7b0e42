/*
 * Declares a contract to stream the show list as a data state and to refresh it, with failure
 * reported as a Result.
 */
package com.evtara.media.feed.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FetchShowsUseCase {
    fun fetchShows(): Flow<DataState<List<ArcxpShowItem>, Throwable>>

    suspend fun refreshShows(): Result<Unit>
}
