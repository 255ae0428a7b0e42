/*
 * Observes show page data by id as a flow, and refreshes it by the same id.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetShowPageContentsUseCase {
    fun getShowData(id: String): Flow<DataState<ShowPageViewData, Throwable>>
    suspend fun refresh(id: String)
}
