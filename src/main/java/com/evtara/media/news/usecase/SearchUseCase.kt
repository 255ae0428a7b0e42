/*
 * Declares one search call that takes query and filter streams, a coroutine scope and an analytics
 * context, and returns paged search results as a flow.
 */
package com.evtara.media.news.usecase

import androidx.paging.PagingData
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.model.SearchFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface SearchUseCase {
    fun search(
        queryFlow: Flow<String>,
        filterFlow: Flow<SearchFilter>,
        coroutineScope: CoroutineScope,
        analyticsContext: AnalyticsContext
    ): Flow<PagingData<SearchViewData>>
}
