/*
 * Observes the sections of one SectionType as a flow and refreshes them; refresh returns a Result,
 * so the caller can check whether it succeeded.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetSectionsUseCase {
    fun sections(sectionType: SectionType): Flow<DataState<List<SectionViewData>, Throwable>>
    suspend fun refresh(sectionType: SectionType): Result<Unit>
}
