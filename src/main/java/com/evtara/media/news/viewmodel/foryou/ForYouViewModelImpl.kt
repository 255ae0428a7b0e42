/*
 * Turns the for-you item list from GetForYouItemUseCase into UI items and keeps it refreshed while
 * the screen is visible. The use case's item flow is shared once in viewModelScope, and two flows
 * read from it: `items`, which maps each view-data entry to its UI counterpart, and
 * `bookmarkIndexFlow`, which gives the bookmarks widget its position. Fixed items such as the
 * section title, the empty-favorites prompt and the bookmarks widget are built once and reused on
 * every emission. Auto refresh starts on appear, stops on disappear, and a manual refresh stops
 * it, refreshes, then restarts it.
 */
package com.evtara.media.news.viewmodel.foryou

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.ForYouItemViewData
import com.evtara.media.news.usecase.GetForYouItemUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidgetFactory
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin builds a new instance on each request, and the caller must pass the navigation manager and
 * the tab bar navigation manager as injected parameters.
 */
@Factory
internal class ForYouViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    override val i18N: I18N,
    myStockListFactory: MyStockListFactory,
    errorContentFactory: NewsErrorContentFactory,
    private val getForYouItemUseCase: GetForYouItemUseCase,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    @InjectedParam
    override val navigationManager: NewsNavigationManager,
    @InjectedParam
    tabBarNavigationManager: TabBarNavigationManager
) : ForYouViewModel(
    tabBarNavigationManager = tabBarNavigationManager
), KoinComponent {
    /**
     * `by inject` is lazy, so this factory is resolved on first use and receives this view model's
     * scope, analytics context and navigation manager as parameters.
     */
    private val weatherWidgetFactory: WeatherWidgetFactory by inject {
        WeatherWidgetFactory.parameters(viewModelScope, analyticsContext, navigationManager)
    }
    private val feedContentFactory: FeedContentFactory by inject {
        FeedContentFactory.parameters(viewModelScope, navigationManager, analyticsContext)
    }
    private val bookmarksWidgetFactory: MyBookmarksWidgetFactory by inject {
        MyBookmarksWidgetFactory.parameters(viewModelScope, navigationManager, analyticsContext)
    }

    /**
     * Holds the running auto-refresh job, or null before the first appear, so that it can be
     * cancelled.
     */
    private var autoRefreshJob: Job? = null

    /**
     * Both `items` and `bookmarkIndexFlow` read from this one flow rather than from the use case
     * directly.
     */
    private val sharedItems = getForYouItemUseCase.items.shared(viewModelScope)

    // Position of the bookmarks widget in the current list, or -1 when it is absent.
    private val bookmarkIndexFlow = sharedItems.map { items ->
        items.indexOfFirst { it is ForYouItemViewData.MyBookmarks }
    }

    /**
     * Lazy so that one bookmarks widget is created, on the first MyBookmarks entry, and then
     * reused. Its position provider suspends for the first value of bookmarkIndexFlow. For
     * example, a list [MyNewsSectionTitle, MyBookmarks, …] gives 1. It falls back to 0 only when
     * the flow ends without a value, so an absent widget still reports -1.
     */
    private val bookmarksItem by lazy {
        ForYouItem.Bookmarks(
            widget = bookmarksWidgetFactory.createMyBookmarksWidget(
                shelfId = "bookmark-list",
                shelfName = i18N[KWordTranslation.BOOKMARK_LIST_TITLE],
                shelfType = AnalyticsReceiver.ShelfType.SHELF
            ) { bookmarkIndexFlow.firstOrNull() ?: 0 }
        )
    }

    /**
     * Built once and returned for every MyNewsSectionTitle entry. Its customize button pushes the
     * MyNewsList route with this view model's analytics context.
     */
    private val myNewsSectionTitle = ForYouItem.MyNewsSectionTitle(
        title = i18N[KWordTranslation.MY_NEWS_HEADER_TITLE],
        customizeButton = PilotButton(
            textImageContent = stateFlowOf(
                value = PilotTextImageContent(
                    text = i18N[KWordTranslation.MY_NEWS_HEADER_CUSTOMIZE_LABEL],
                    leadingImageContent = PilotLocalImageContent(
                        imageResource = NewsImageResource.CUSTOMIZE_ICON
                    )
                )
            ),
            onClick = {
                navigationManager.push(NewsNavigationRoute.MyNewsList(analyticsContext))
            },
        )
    )

    /**
     * Built once, like the section title, and its button opens the same MyNewsList route.
     */
    private val emptyFavorites = ForYouItem.EmptyFavorites(
        message = i18N[KWordTranslation.MY_NEWS_EMPTY_STATE_MESSAGE],
        button = PilotButton(
            textImageContent = stateFlowOf(
                value = PilotTextImageContent(
                    text = i18N[KWordTranslation.MY_NEWS_EMPTY_STATE_BUTTON_LABEL],
                    leadingImageContent = PilotLocalImageContent(
                        imageResource = NewsImageResource.SMALL_RIGHT_CHEVRON_ICON
                    )
                )
            ),
            onClick = {
                navigationManager.push(NewsNavigationRoute.MyNewsList(analyticsContext))
            },
        ),
    )

    /**
     * Title text comes from the FOR_YOU_TOP_APP_BAR_TITLE translation, resolved by the factory.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarFactory.textAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            translationKey = KWordTranslation.FOR_YOU_TOP_APP_BAR_TITLE
        )

    /**
     * Starts as an empty list and is recomputed in full for each emitted list, so every index
     * below refers to the entry's position in that list.
     */
    override val items: StateFlow<List<ForYouItem>> = sharedItems.mapToStateFlowEagerly(
        coroutineScope = viewModelScope,
        initialValue = emptyList()
    ) { items ->
        var currentAdIndex = 0

        // The ad counter is declared inside the mapping, so it restarts with each new list. Two
        // ads with unit "X" get the ids "1-X" and "2-X", which keeps the ids distinct even when an
        // ad unit repeats.
        items.mapIndexed { index, itemViewData ->
            when (itemViewData) {
                // Object cases return the prebuilt instances instead of new ones.
                ForYouItemViewData.MyNewsSectionTitle -> myNewsSectionTitle
                // Returns the same prebuilt prompt each time; its button leads to the MyNews list.
                ForYouItemViewData.EmptyFavorites -> emptyFavorites
                is ForYouItemViewData.ErrorMyNews -> ForYouItem.ErrorMyNews(
                    error = errorContentFactory.build(
                        throwable = itemViewData.throwable,
                        retryAction = ::retryAction
                    )
                )

                // An empty result reuses the ErrorMyNews item with the factory's empty-error
                // content, which, unlike the error case above, is given no retry action.
                ForYouItemViewData.EmptyMyNews -> {
                    ForYouItem.ErrorMyNews(
                        error = errorContentFactory.buildEmptyError()
                    )
                }

                is ForYouItemViewData.MyStockListWidget -> ForYouItem.MyStockWidget(
                    widget = myStockListFactory.buildMyStockListWidget(
                        stateData = itemViewData.stateDataStocks,
                        navigationManager = navigationManager,
                        analyticsContext = analyticsContext
                    )
                )

                is ForYouItemViewData.WeatherWidget -> ForYouItem.MyWeatherWidgetItem(
                    widget = weatherWidgetFactory.buildWeatherWidget(
                        weatherWidgetViewData = itemViewData.stateDataWeather
                    )
                )

                is ForYouItemViewData.ContentItem -> ForYouItem.ArticleVideo(
                    content = feedContentFactory.contentFeedItemViewDataToContent(
                        contentItem = itemViewData.item,
                        dataSource = FeedConfigurationItemDataSource.MainCollection,
                        style = ArticleVideoFeedContentStyle.DEFAULT,
                        styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                        span = 2,
                        shelfId = "for-you",
                        shelfName = i18N[KWordTranslation.MY_NEWS_HEADER_TITLE],
                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                        positionVertical = index,
                        0
                    ).content
                )

                // The list index is passed along so each loading placeholder is built for its own
                // position.
                ForYouItemViewData.LoadingArticle -> ForYouItem.ArticleVideo(
                    content = feedContentFactory.buildLoadingArticle(
                        index = index,
                        style = FeedContentItemStyle.DEFAULT
                    )
                )

                is ForYouItemViewData.Ad -> ForYouItem.Ad(
                    content = NewsAdContent(
                        id = "${++currentAdIndex}-${itemViewData.adUnitID}",
                        adUnitID = itemViewData.adUnitID,
                        slotName = itemViewData.slotName,
                        accessibilityLabel = i18N[KWordTranslation.AD_DESCRIPTION]
                    )
                )

                // The first MyBookmarks entry triggers the lazy construction above; later entries
                // and emissions get that same item.
                ForYouItemViewData.MyBookmarks -> bookmarksItem
            }
        }
    }

    /**
     * Cancels the job but keeps the reference. Cancelling a finished job has no effect, so this
     * can be called at any time.
     */
    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    /**
     * Cancels first so that at most one auto-refresh job started by this view model runs at a
     * time. The new job runs in viewModelScope and uses the Home feed type.
     */
    private fun startAutoRefresh(refreshOnStart: Boolean) {
        cancelAutoRefresh()
        autoRefreshJob = getForYouItemUseCase.startAutoRefresh(
            coroutineScope = viewModelScope,
            refreshOnStart = refreshOnStart,
            feedType = FeedType.Home
        )
    }

    /**
     * Passes true so the feed refreshes right away each time the screen appears, then continues
     * automatically.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        startAutoRefresh(true)
    }

    /**
     * Stops automatic refreshing while the screen is not shown. A later appear starts it again.
     */
    override fun onDisappear() {
        super.onDisappear()
        cancelAutoRefresh()
    }

    /**
     * Retry is a plain callback given to the error content, so the suspending refresh is launched
     * in viewModelScope. It leaves the auto-refresh job untouched.
     */
    private fun retryAction() {
        viewModelScope.launch {
            getForYouItemUseCase.refresh()
        }
    }

    /**
     * The order matters: auto refresh is stopped so it cannot run alongside this manual refresh.
     * It is then restarted with refreshOnStart false, because the data was just loaded and an
     * immediate second refresh would repeat the work.
     */
    override suspend fun refresh() {
        cancelAutoRefresh()
        getForYouItemUseCase.refresh()
        startAutoRefresh(false)
    }
}
