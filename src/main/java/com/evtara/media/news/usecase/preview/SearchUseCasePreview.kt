/*
 * Builds search results by pairing the current preview state with the latest query and starting a
 * new pager of generated pages for each pair. The filter flow can trigger a rebuild but does not
 * shape the data. transformLatest cancels the previous pager whenever any input emits.
 */
package com.evtara.media.news.usecase.preview

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.usecase.SearchUseCase
import com.evtara.media.news.usecase.SearchViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class SearchUseCasePreview(
    previewState: PreviewState = PreviewState.DATA
) : SearchUseCase {

    companion object;

    /**
     * Wrapped in a state flow so it can be combined with the query and filter inputs.
     */
    private val state = MutableStateFlow(previewState)

    override fun search(
        queryFlow: Flow<String>,
        filterFlow: Flow<SearchFilter>,
        coroutineScope: CoroutineScope,
        analyticsContext: AnalyticsContext
    ): Flow<PagingData<SearchViewData>> {
        return combine(state, queryFlow, filterFlow, ::Triple).transformLatest { (
                                                                                     previewState,
                                                                                     query,
                                                                                     _
                                                                                 ) ->
            emitAll(
                Pager(
                    PagingConfig(pageSize = 20, initialLoadSize = 20)
                ) { SearchPagingDataSourcePreview(previewState, query) }.flow
            )
        }
    }
}
