/*
 * items streams a section's feed items as DataState values with Throwable errors, and refresh is a
 * suspending call keyed by the same section id.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetSectionContentUseCase {
    fun items(sectionId: String): Flow<DataState<List<ContentFeedItemViewData>, Throwable>>
    suspend fun refresh(sectionId: String)
}
