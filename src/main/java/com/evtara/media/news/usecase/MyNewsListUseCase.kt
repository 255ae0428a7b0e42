/*
 * Streams the news list for the selected section, and refreshes a single section on demand.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface MyNewsListUseCase {

    /**
     * The section is passed as a flow, so the returned list can follow changes in the selection.
     */
    fun myNewsList(
        selectedSectionType: Flow<SectionType>,
        favoritesFirst: Boolean = false,
    ): Flow<DataState<List<MyNewsListItemViewData>, Throwable>>

    suspend fun refresh(selectedSectionType: SectionType)
}
