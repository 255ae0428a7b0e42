/*
 * Streams the local sections as a DataState holding either a section list or a Throwable.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface FavoriteLocalSectionsUseCase {
    /**
     * By default the temporary selection flow is flowOf(null), which emits one null and then
     * completes.
     */
    fun localSections(temporarySelectedSectionIdFlow: Flow<String?> = flowOf(null)): Flow<DataState<List<SectionViewData>, Throwable>>
}
