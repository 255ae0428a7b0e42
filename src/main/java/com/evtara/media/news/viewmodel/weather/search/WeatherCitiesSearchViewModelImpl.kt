/*
 * Turns the text typed into a city search field into screen content, a line-loading flag and
 * analytics events, and adds a picked city to favorites before closing the screen. The query lives
 * in one StateFlow that is handed to the search field, and the search use case maps it to result
 * states. One shared result stream feeds both analytics and the loading flag, while content is
 * built from a second call to search on the same query. Tapping a result or retrying an error goes
 * back through private methods of the class.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchResults
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.search.SearchTextField
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

/**
 * Koin builds a new instance for each request, and the navigation manager and route come from the
 * caller as injected parameters rather than from the graph.
 */
@Factory
class WeatherCitiesSearchViewModelImpl(
    private val searchUseCase: WeatherCitiesSearchUseCase,
    private val favoriteCitiesUseCase: FavoriteWeatherCitiesUseCase,
    private val translations: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val errorContentFactory: NewsErrorContentFactory,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val route: NewsNavigationRoute.WeatherCitiesSearch,
) : WeatherCitiesSearchViewModel(route) {

    /**
     * Koin resolves this lazily on first use, passing the view model scope and the analytics
     * context as its parameters.
     */
    private val contentFactory: WeatherCitiesSearchContentFactory by inject {
        WeatherCitiesSearchContentFactory.parameters(viewModelScope, analyticsContext)
    }

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = navigationManager,
        title = translations.get(KWordTranslation.WEATHER_CITIES_SEARCH_TITLE)
    )
    /**
     * Starts empty, which matches the EmptyQuery initial values used for the loading flag and the
     * content below.
     */
    private val queryFlow = MutableStateFlow("")

    override val searchTextField: SearchTextField = SearchTextField(
        textFlow = queryFlow,
        placeholderText = translations.get(KWordTranslation.WEATHER_CITIES_SEARCH_SEARCH_PLACEHOLDER),
        i18N = translations,
        coroutineScope = viewModelScope
    )
    /**
     * Shared in the view model scope so that the analytics collector and the loading flag read one
     * upstream search instead of each starting their own.
     */
    private val searchResults = searchUseCase.search(query = queryFlow).shared(scope = viewModelScope)

    init {
        // Reports each completed search (query and result count) to analytics
        viewModelScope.launch {
            // Only settled outcomes get through: NoResults, or Results whose loading has finished,
            // so the else branch below cannot be reached. For example, Results for "Par" that are
            // still loading are dropped, and the finished list of 3 gives ("Par", 3). A repeated
            // ("Par", 3) is then dropped by distinctUntilChanged.
            searchResults
                .filter { it is WeatherCitiesSearchResults.NoResults || (it as? WeatherCitiesSearchResults.Results)?.isLoading == false }
                .map {
                    when (it) {
                        is WeatherCitiesSearchResults.NoResults -> it.query to 0
                        is WeatherCitiesSearchResults.Results -> it.query to it.data.size
                        else -> throw IllegalStateException()
                    }
                }
                .distinctUntilChanged()
                .collect { (query, resultsCount) ->
                    analyticsUseCase.onWeatherCitySearched(
                        analyticsContext = analyticsContext,
                        query = query,
                        resultCount = resultsCount
                    )
                }
        }
    }

    /**
     * The EmptyQuery initial value maps to false, so the indicator starts off.
     */
    override val lineLoadingIndicator: StateFlow<Boolean> =
        searchResults.mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = WeatherCitiesSearchResults.EmptyQuery(queryFlow.value),
            transform = { it.isLoadingResults() }
        )

    private val noResultsContent = WeatherCitiesSearchContent.NoResults(
        message = translations.get(KWordTranslation.WEATHER_CITIES_SEARCH_INITIAL_MESSAGE),
        icon = NewsImageResource.SEARCH_INITIAL_STATE_ICON
    )

    /**
     * Uses its own call to search rather than the shared stream, and maps each emission to content
     * in the view model scope.
     */
    override val content: StateFlow<WeatherCitiesSearchContent> =
        searchUseCase.search(query = queryFlow).mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = WeatherCitiesSearchResults.EmptyQuery(queryFlow.value),
            transform = { it.mapResultsToContent() }
        )

    private fun WeatherCitiesSearchResults.mapResultsToContent() = when (this) {
        is WeatherCitiesSearchResults.EmptyQuery -> noResultsContent
        is WeatherCitiesSearchResults.NoResults -> WeatherCitiesSearchContent.NoResults(
            message = translations.get(KWordTranslation.SEARCH_NO_RESULTS),
            icon = NewsImageResource.SEARCH_NO_RESULTS_ICON
        )

        is WeatherCitiesSearchResults.Error -> errorContent(throwable = throwable)

        is WeatherCitiesSearchResults.Loading -> WeatherCitiesSearchContent.Loading

        is WeatherCitiesSearchResults.Results -> WeatherCitiesSearchContent.Data(
            items = data.map {
                // Each item takes the query current at mapping time, not the one carried by the
                // result, and shows no favorite button.
                contentFactory.weatherCitySearchContentItem(
                    query = queryFlow.value,
                    data = it,
                    hasFavoriteButton = false,
                    tapAction = ::onCitySelected
                )
            }
        )
    }

    /**
     * The order is kept: the city is saved as a favorite and passed to the caller's callback, if
     * one was given, before the screen is popped.
     */
    private fun onCitySelected(city: WeatherCity) {
        favoriteCitiesUseCase.addToFavorite(city = city)
        route.navigationData.citySelected?.invoke(city)
        navigationManager.pop()
    }

    /**
     * Starts the refresh in the view model scope and returns at once, so the retry button does not
     * wait on it.
     */
    private fun retryAction() {
        viewModelScope.launch {
            searchUseCase.refresh()
        }
    }

    /**
     * Builds the shared error layout from the throwable, which may be null, and wires its retry to
     * retryAction.
     */
    fun errorContent(throwable: Throwable?) = WeatherCitiesSearchContent.Error(
        errorContentFactory.build(
            throwable = throwable,
            retryAction = ::retryAction
        )
    )

    private companion object {
        // Only Results with loading set count as loading. The Loading state yields false, which
        // leaves it to the content's loading view rather than the line indicator.
        fun WeatherCitiesSearchResults.isLoadingResults() = when (this) {
            is WeatherCitiesSearchResults.Results -> isLoading
            else -> false
        }
    }
}
