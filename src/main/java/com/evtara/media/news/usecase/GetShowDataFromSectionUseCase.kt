/*
 * Observes show data for a section id as a flow, and refreshes it by the same id.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetShowDataFromSectionUseCase {
    fun showData(sectionId: String): Flow<DataState<ShowViewData, Throwable>>
    suspend fun refreshShowData(sectionId: String)
}
