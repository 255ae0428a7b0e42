/*
 * Builds the state for a screen that lists shows. At construction it picks a title and a data
 * source from the route, builds a text top bar, and maps the use case's stream of DataState
 * results into ShowsListContent held in a StateFlow running in viewModelScope. Until the first
 * result arrives, and whenever the state is pending, the screen shows ten placeholder items. Data
 * becomes one tappable item per show that pushes a ShowPage route, and errors become factory-built
 * content whose retry refreshes the use case.
 */
package com.evtara.media.news.viewmodel.showslist

import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.evtara.media.news.extensions.moveValueToData
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.ShowCardViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.showpage.ShowPageNavigationData
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Implementation of the [ShowsListViewModel] for the ShowsList screen.
 *
 * This implementation uses the `navigationManager` injected via Koin constructor injection.
 */
@Factory
internal class ShowsListViewModelImpl(
    i18N: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val feedShowListUseCase: GetFeedShowListUseCase,
    errorContentFactory: NewsErrorContentFactory,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.ShowsList,
) : ShowsListViewModel(route) {

    /**
     * Assigned once in init and returned unchanged by the content getter, so every subscriber
     * shares one upstream collection.
     */
    private val contentState: StateFlow<ShowsListContent>
    private val topAppBar: TopAppBarContent

    init {
        val context = analyticsContext
        // A title passed through the route wins; when navigationData or its title is null, the
        // translated SHOWS_LIST_TITLE is used instead.
        val routeTitle = route.navigationData?.title
        val title = routeTitle ?: i18N.get(KWordTranslation.SHOWS_LIST_TITLE)
        topAppBar = topAppBarFactory.textAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = context,
            title = title,
            isModal = false,
        )

        // Opening the screen without navigation data falls back to the ArcxpShows source.
        val configurationDataSource =
            route.navigationData?.dataSource ?: ShowListConfigurationDataSource.ArcxpShows()
        // The same route title is handed to the use case and is null when the route carries no
        // navigation data.
        val seeAllTitle = route.navigationData?.title
        val showListUseCaseDataState =
            feedShowListUseCase.shows(configurationDataSource, seeAllTitle)

        val showsListContentMapper = { result: DataState<ShowsViewData, Throwable> ->
            mapDataState(
                result = result,
                errorContentFactory = errorContentFactory,
            )
        }

        val mappedContentState = showListUseCaseDataState.map(showsListContentMapper)

        // The initial value is the ten-item loading list, so the UI has content to draw before the
        // use case emits anything.
        val eagerContentState = mappedContentState.eagerlyStateIn(
            scope = viewModelScope,
            initialValue =  loadingContent(),
        )

        contentState = eagerContentState
    }

    override val content: StateFlow<ShowsListContent>
        get() = contentState

    override val topAppBarContent: TopAppBarContent
        get() = topAppBar

    /**
     * The show's id and title go into the page's navigation data, and this screen's analytics
     * context becomes the parent context of the pushed route.
     */
    private fun openShowPage(data: ShowCardViewData) {
        val navigationData = ShowPageNavigationData(data.id, data.title)

        val destination = NewsNavigationRoute.ShowPage(
            navigationData = navigationData,
            parentAnalyticsContext = analyticsContext,
        )

        navigationManager.push(destination)
    }

    private fun noOpAction() {
        // no op
        return
    }

    /**
     * Called for every emission of the use case flow, turning each state into one of the two
     * content variants.
     */
    fun mapDataState(
        result: DataState<ShowsViewData, Throwable>,
        errorContentFactory: NewsErrorContentFactory,
    ): ShowsListContent {
        val dataState = result.moveValueToData()
        return when (dataState) {
            is DataState.Data -> {
                val shows = dataState.value.shows
                dataScreenContent(shows)
            }
            is DataState.Pending -> loadingContent()
            is DataState.Error -> {
                // Each retry invocation launches its own coroutine, so repeated taps can start
                // several refreshes. The trailing Unit makes the lambda match the () -> Unit retry
                // type instead of returning the Job.
                val strategy = {
                    viewModelScope.launch {
                        feedShowListUseCase.refresh()
                    }
                    Unit
                }
                errorContent(
                    error = dataState.error,
                    errorContentFactory = errorContentFactory,
                    retryStrategy = strategy,
                )
            }
        }
    }

    private fun dataScreenContent(shows: List<ShowCardViewData>) : ShowsListContent {
        // Produces one item per show in the incoming order, and an empty list yields a Shows
        // variant with no items. Each tap action captures its own data so it opens the matching
        // page.
        val items = shows.map { data ->
            val id = data.id
            val posterImage = PilotRemoteImage(
                uri = data.posterImageUrl,
                placeholderResource = NewsImageResource.VERTICAL_IMAGE_PLACEHOLDER,
            )
            val title = data.title

            ShowsListItemContent(
                id = id,
                remoteImage = posterImage,
                title = title,
                isLoading = false,
                tapAction = { openShowPage(data) },
            )
        }

        return ShowsListContent.Shows(
            shows = items,
        )
    }

    private fun errorContent(
        error: Throwable,
        errorContentFactory: NewsErrorContentFactory,
        retryStrategy: () -> Unit,
    ): ShowsListContent {
        // The factory receives both the throwable and the retry lambda, and its result is wrapped
        // in the Error variant.
        val errorContent =  errorContentFactory.build(
            throwable = error,
            retryAction = retryStrategy
        )
        return ShowsListContent.Error (
            error = errorContent,
        )
    }

    private fun loadingContent(): ShowsListContent.Shows {
        // Fixed count of skeleton rows. The ids loading_0 to loading_9 keep each placeholder
        // distinct, and a null image and placeholder plus a no-op tap leave the rows inert.
        val showListCount = 10
        val items = List(showListCount) { index ->
            ShowsListItemContent(
                id = "loading_$index",
                remoteImage = PilotRemoteImage(
                    uri = null,
                    placeholderResource = null,
                ),
                title = "Loading Show",
                isLoading = true,
                tapAction = { noOpAction() },
            )
        }
        return ShowsListContent.Shows(
            shows = items,
        )
    }
}
