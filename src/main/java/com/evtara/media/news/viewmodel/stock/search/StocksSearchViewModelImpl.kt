/*
 * Runs the stock search screen. Text typed in the search field goes into queryFlow, is debounced,
 * and is passed to the search use case. The resulting stream of StocksSearchResults is read three
 * ways: as the thin loading indicator, as the screen content, and as per-search analytics events.
 * Each result row gets callbacks that open the stock page or toggle the stock as a favorite.
 * Retrying after an error refreshes the current query through the use case.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.StocksSearchResults
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.search.SearchTextField
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

@Factory
class StocksSearchViewModelImpl(
    private val translation: I18N,
    private val searchUseCase: StocksSearchUseCase,
    private val favoriteUseCase: FavoriteStocksUseCase,
    topAppBarFactory: TopAppBarFactory,
    private val errorContentFactory: NewsErrorContentFactory,
    @InjectedParam
    private val navigationManager: NewsNavigationManager,
    @InjectedParam
    route: NewsNavigationRoute.StocksSearch
) : StocksSearchViewModel(route) {
    /**
     * Resolved lazily through Koin with viewModelScope as its parameter, so it is only created
     * when toContent first builds result rows.
     */
    private val contentFactory: StocksSearchContentFactory by inject {
        StocksSearchContentFactory.parameters(viewModelScope)
    }
    override val topAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager,
        translation[KWordTranslation.STOCKS_SEARCH_TITLE]
    )
    private val queryFlow = MutableStateFlow("")
    override val searchTextField = SearchTextField(
        queryFlow,
        translation[KWordTranslation.STOCKS_SEARCH_SEARCH_PLACEHOLDER],
        translation,
        coroutineScope = viewModelScope
    )

    /**
     * The delay depends on each value: an empty query goes through at once (0 ms), while any other
     * text waits 300 ms after the last change. Clearing the field therefore resets the screen
     * without delay, and typing "AAPL" quickly sends only the final string.
     */
    private val resultsFlow = searchUseCase.search(queryFlow.debounce(::debounceDelay))
        .shared(scope = viewModelScope)

    /**
     * True only for Results still flagged isLoading, meaning rows are shown while a refresh runs.
     * The separate Loading state maps to false because toContent shows full-screen loading for it
     * instead.
     */
    override val lineLoadingIndicator = resultsFlow.mapToStateFlowEagerly(
        coroutineScope = viewModelScope,
        initialValue = StocksSearchResults.EmptyQuery(queryFlow.value),
        ::isResultsLoading
    )

    /**
     * Built once and reused for every EmptyQuery, including the initial content value.
     */
    val noResultsContent = StocksSearchContent.NoResults(
        translation[KWordTranslation.STOCKS_SEARCH_INITIAL_MESSAGE],
        NewsImageResource.SEARCH_INITIAL_STATE_ICON
    )

    init {
        // Reports each completed search (query and result count) to analytics
        viewModelScope.launch {
            // Keeps only settled outcomes. Loading, Error, EmptyQuery and still-loading Results
            // are dropped, so each search is reported once it has an answer.
            resultsFlow.filter {
                it is StocksSearchResults.NoResults ||
                        (it is StocksSearchResults.Results && !it.isLoading)
            }.map {
                // The else branch cannot be reached because the filter above lets through only
                // NoResults and Results.
                when (it) {
                    is StocksSearchResults.NoResults -> it.query to 0
                    is StocksSearchResults.Results -> it.query to it.data.count()
                    else -> throw IllegalStateException()
                }
            }.distinctUntilChanged().collect(SearchAnalyticsCollector())
        }
    }

    /**
     * Starts as EmptyQuery built from the initial empty query, so the screen shows the initial
     * message before the first search emits.
     */
    override val content = resultsFlow.mapToStateFlowEagerly(coroutineScope = viewModelScope, initialValue = StocksSearchResults.EmptyQuery(queryFlow.value), transform = ::toContent)

    private fun toContent(results: StocksSearchResults) = when (results) {
        is StocksSearchResults.EmptyQuery -> noResultsContent
        is StocksSearchResults.NoResults -> StocksSearchContent.NoResults(
            translation[KWordTranslation.SEARCH_NO_RESULTS],
            NewsImageResource.SEARCH_NO_RESULTS_ICON
        )

        is StocksSearchResults.Error -> errorContent(results.throwable)
        is StocksSearchResults.Loading -> StocksSearchContent.Loading
        is StocksSearchResults.Results ->
            StocksSearchContent.Data(
                results.data.map {
                    // Each row receives the open and favorite callbacks bound to this view model.
                    contentFactory.toContent(it, ::openSymbol, ::updateFavorite)
                }
            )
    }

    private fun isResultsLoading(results: StocksSearchResults) = results is StocksSearchResults.Results && results.isLoading

    private fun openSymbol(data: SymbolData) {
        with(analyticsUseCase) {
            // The query is read at click time. A stock without a name is reported under its
            // symbol.
            onStockSearchResultClicked(analyticsContext, queryFlow.value, data.symbol, data.name ?: data.symbol)
        }
        navigationManager.push(NewsNavigationRoute.StockPage(StockPageNavigationData(data.symbol, data.name), analyticsContext))
    }

    private fun errorContent(throwable: Throwable?) = StocksSearchContent.Error(
        errorContentFactory.build(
            throwable,
            retryAction = ::retryAction
        )
    )

    /**
     * Refreshes whatever the query is now, which may differ from the query that failed if the user
     * kept typing.
     */
    private fun retryAction() {
        viewModelScope.launch {
            searchUseCase.refresh(queryFlow.value)
        }
    }

    /**
     * isFavorite is the row's current state: true removes the stock from favorites and false adds
     * it.
     */
    private fun updateFavorite(symbolSymbol: String, symbolName: String, isFavorite: Boolean) {
        if (isFavorite) {
            favoriteUseCase.removeFavorite(symbolSymbol, symbolName)
        } else {
            favoriteUseCase.addFavorite(symbolSymbol, symbolName)
        }
    }

    /**
     * Receives the distinct (query, count) pairs from init, so a repeated identical result is not
     * sent again.
     */
    private inner class SearchAnalyticsCollector : FlowCollector<Pair<String, Int>> {
        override suspend fun emit(value: Pair<String, Int>) {
            with(analyticsUseCase) {
                val (query, resultsCount) = value
                onStockSearched(analyticsContext, query, resultsCount)
            }
        }
    }

    companion object {
        private fun debounceDelay(query: String) = if (query.isEmpty()) 0L else 300L
    }
}
