/*
 * Turns a stream of query text and a stream of filters into a paged stream of search results,
 * showing one entry of past searches when the query is empty. search combines the debounced query,
 * the current filter and the stored previous searches, and each new combination cancels the
 * previous paging stream through transformLatest. A fresh Pager is then started whose paging
 * source Koin resolves with the query, filter and analytics context. Repeated news ids are dropped
 * within each emitted PagingData, and the result is cached in the caller's scope.
 */
package com.evtara.media.news.usecase.impl

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.filter
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.paging.SearchPagingDataSource
import com.evtara.media.news.usecase.PreviousSearchUseCase
import com.evtara.media.news.usecase.SearchUseCase
import com.evtara.media.news.usecase.SearchViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@Factory
class SearchUseCaseImpl(private val previousSearchUseCase: PreviousSearchUseCase) :
    SearchUseCase, KoinComponent {
    override fun search(
        queryFlow: Flow<String>,
        filterFlow: Flow<SearchFilter>,
        coroutineScope: CoroutineScope,
        analyticsContext: AnalyticsContext
    ): Flow<PagingData<SearchViewData>> {
        // A change in any of the three flows restarts the whole pipeline, so a new list of past
        // searches also rebuilds the pager.
        return combine(queryFlow.debounce(::debounceFor), filterFlow, previousSearchUseCase.previousSearches) { query, filter, pastSearches ->
            Triple(query, filter, pastSearches)
        }.transformLatest { (query, filter, pastSearches) ->
            emitAll(pagedResults(query, filter, analyticsContext).cachedIn(coroutineScope).map { data ->
                if (query.isEmpty()) emptyQueryData(pastSearches) else data
            })
        }
    }

    private fun pagedResults(query: String, filter: SearchFilter, analyticsContext: AnalyticsContext) =
        filterDuplicates(
            Pager(
                PagingConfig(pageSize = 20, initialLoadSize = 20),
                pagingSourceFactory = { createPagingSource(query, filter, analyticsContext) }
            ).flow
        )

    @OptIn(KoinInternalApi::class)
    private fun createPagingSource(
        query: String,
        filter: SearchFilter,
        analyticsContext: AnalyticsContext
    ): PagingSource<Int, SearchViewData> {
        val component: Any = this
        // Resolve from the component's own scope when it has one, otherwise from the root scope
        val koinScope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
        // Pager calls its factory again on each invalidation, so every refresh gets a new
        // SearchPagingDataSource built with the same parameters.
        return koinScope.get(SearchPagingDataSource::class, null) {
            parametersFor(query, filter, analyticsContext)
        }
    }

    /**
     * All three load states are NotLoading with the end reached, so the list shows no spinner and
     * asks for no further pages.
     */
    private fun emptyQueryData(pastSearches: List<String>) =
        PagingData.from(
            listOf<SearchViewData>(SearchViewData.EmptyQuery(pastSearches)),
            sourceLoadStates = NOT_LOADING_STATES
        )

    /** Drops news items whose id already appeared earlier in the same paging data. */
    private fun filterDuplicates(
        pagedDataFlow: Flow<PagingData<SearchViewData>>
    ): Flow<PagingData<SearchViewData>> {
        // The id set is new for each PagingData, so duplicates are caught only within one
        // generation; for ids a, b, a the second a is dropped.
        return pagedDataFlow.map { pagingData ->
            val idSet = mutableSetOf<String>()
            // Items that are not NewsContent always pass through unfiltered.
            pagingData.filter { searchViewdata ->
                when (searchViewdata) {
                    is SearchViewData.NewsContent -> !idSet.contains(searchViewdata.item.id) && idSet.add(
                        searchViewdata.item.id
                    )
                    else -> true
                }
            }
        }
    }

    companion object {
        private val NOT_LOADING = LoadState.NotLoading(endOfPaginationReached = true)
        private val NOT_LOADING_STATES = LoadStates(NOT_LOADING, NOT_LOADING, NOT_LOADING)

        /**
         * An empty query is let through at once, so clearing the field shows past searches without
         * delay; any other text must rest for 300 ms first.
         */
        private fun debounceFor(query: String) = if (query.isEmpty()) 0L else 300L
        private fun parametersFor(
            query: String,
            filter: SearchFilter,
            analyticsContext: AnalyticsContext
        ) = SearchPagingDataSource.parameters(query, filter, analyticsContext)
    }
}
