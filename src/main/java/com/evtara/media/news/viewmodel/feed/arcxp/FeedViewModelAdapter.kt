package com.evtara.media.news.viewmodel.feed.arcxp

import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationDelegate
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.player.model.VideoId
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder

/**
 * Adapter class that handles feed-related navigation and view model management.
 * Implements [PageFeedViewNavigationDelegate] to handle various navigation events.
 *
 * @param arcxpPage The page configuration for the feed
 * @property analyticsContext The context for analytics tracking
 * @property navigationManager Manager for handling app navigation
 * @property deeplinkService Service for handling deep links
 * @property configurationUseCase Use case for accessing configuration data
 * @property pageFeedViewModel ViewModel for managing the page feed state
 * @property navigationData Navigation data for the page feed
 * @property adMobAdUnitId Optional AdMob ad unit ID for advertisements
 */
internal class FeedViewModelAdapter(
    arcxpPage: FeedConfiguration.ArcxpPage,
    private val analyticsContext: AnalyticsContext,
    private val navigationManager: NewsNavigationManager,
    private val deeplinkService: DeeplinkService,
    private val configurationUseCase: ConfigurationUseCase,
) : KoinComponent,
    PageFeedViewNavigationDelegate {
    /**
     * Lazily initialized ViewModel for managing the page feed state.
     * The ViewModel is created using Koin's dependency injection with specific parameters.
     */
    private val pageFeedViewModel: PageFeedViewModel by inject {
        // This runs when pageFeedViewModel is first read, which happens in init. It reads
        // navigationData, so navigationData must already be initialized by then.
        pageFeedParameters()
    }

    /**
     * Navigation data for the page feed, containing the page URI, sections, and ad unit ID.
     */
    private val navigationData: PageFeedViewNavigationData = PageFeedViewNavigationData(
        arcxpPage.pageUri,
        arcxpPage.pageSections,
        listOfNotNull(
            adMobAdUnitId,
            arcxpPage.adUnit,
        ).joinToString(""),
    )

    /**
     * Gets the content state flow from the page feed view model.
     */
    val content: StateFlow<PageFeedContent> get() = pageFeedViewModel.content

    /**
     * This must stay below the navigationData declaration. Reading pageFeedViewModel here creates
     * the view model from navigationData. Placed earlier, it would run while navigationData is
     * still unset.
     */
    init {
        // Set this instance as the navigation delegate for the page feed view model
        pageFeedViewModel.navigationDelegate = this
    }

    /**
     * Gets the AdMob ad unit ID from the current configuration.
     */
    private val adMobAdUnitId: String?
        get() = configurationUseCase.currentConfiguration?.advertisement?.adMob?.adUnitID

    /**
     * Clears the navigation delegate and clears the page feed view model.
     */
    fun clear() {
        // The delegate is detached before clearing, so the view model holds no reference back to
        // this adapter after it is cleared.
        pageFeedViewModel.navigationDelegate = null
        pageFeedViewModel.onCleared()
    }

    /**
     * Handles the click event on an empty screen button by popping the current navigation.
     */
    override fun emptyScreenButtonClicked() {
        navigationManager.pop()
    }

    /**
     * Launches a video playback.
     *
     * @param videoId The ID of the video to play
     * @param data The feed video data containing video metadata
     */
    override fun launchVideo(
        videoId: VideoId,
        data: FeedVideoData,
    ) {
        navigationManager.pushIfNotTop(
            route = NewsNavigationRoute.VideoPage(
                navigationData = VideoPageNavigationData(
                    videoId = videoId,
                    videoData = VideoPageNavigationData.VideoData(
                        axisId = data.axisId,
                        isLive = data.isLive,
                        title = data.title,
                        subtitle = data.subtitle,
                        description = data.description,
                        sectionId = data.sectionId,
                        shareUrl = data.shareUrl,
                    ),
                ),
                parentAnalyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * Navigates to the article details page from the feed.
     *
     * @param relatedArticles List of related articles to be displayed
     * @param articleId The ID of the article to display
     */
    override fun navigateToArticleDetailsFromFeed(
        relatedArticles: List<FeedRelatedArticle>,
        articleId: String,
    ) {
        // Ids keep the order of relatedArticles. The selected articleId is passed separately and
        // is not added to this list.
        val articleIds = relatedArticles.map { it.id }
        navigationManager.pushIfNotTop(
            route = NewsNavigationRoute.ArticleDetails(
                navigationData = AcMainNavigationData(
                    initialArticleId = articleId,
                    articlesIds = articleIds,
                    relatedArticles = relatedArticles
                        .map {
                            // Feed fields map onto article fields under different names: imageUrl
                            // becomes thumbnailUrl and displayDate becomes publishedDate.
                            AcRelatedArticle(
                                id = it.id,
                                imageUrl = it.imageUrl,
                                title = it.title,
                                description = it.description,
                                displayDate = it.displayDate,
                                section = it.section,
                            )
                        },
                    onDismiss = {
                        navigationManager.pop()
                    },
                ),
                parentAnalyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * Navigates to a deep link URL.
     *
     * @param deepLink The deep link URL to handle
     */
    override fun navigateToDeepLink(deepLink: String) {
        // Deep links from the feed are always handled with fullScreen set to false.
        deeplinkService.handleDeeplink(
            deeplink = deepLink,
            fromPushNotification = false,
            analyticsContext = analyticsContext,
        )
    }

    /**
     * Navigates to another feed page.
     *
     * @param pageUri The URI of the page to navigate to
     * @param title The title of the page
     */
    override fun navigateToFeedPage(
        pageUri: String,
        title: String,
    ) {
        // Unlike the other pushes here, feed page navigation pushes only when the page is not on top already.
        navigationManager.pushIfNotTop(
            route = NewsNavigationRoute.SectionOrCollectionPage(
                navigationData = SectionOrCollectionPageNavigationData.Page(pageUri, title),
                parentAnalyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * Navigates to the login screen.
     */
    override fun navigateToLogin() {
        navigationManager.pushBduLogin(analyticsContext = analyticsContext)
    }

    /**
     * Shows the "contact your TV provider" dialog; the entitlements are not used.
     *
     * @param entitlements List of entitlements required for the subscription
     */
    override fun navigateToSubscription(entitlements: List<String>) {
        navigationManager.pushContactYourTvProviderDialog(analyticsContext = analyticsContext)
    }

    /**
     * Navigates to an external web page.
     *
     * @param url The URL of the web page to open
     */
    override fun navigateToWebPage(url: String) {
        navigationManager.handleAction(NewsNavigationAction.OpenExternalBrowser(url))
    }

    /**
     * Refreshes the page feed content.
     */
    suspend fun refresh() {
        // Suspends until the view model's refresh returns. Callers need a coroutine.
        pageFeedViewModel.refresh()
    }

    /**
     * Creates parameters for the [PageFeedViewModel].
     *
     * @return A [ParametersHolder] containing the necessary parameters
     */
    private fun pageFeedParameters(): ParametersHolder =
        PageFeedViewModel.parameters(
            navigationData = navigationData,
            themeProvider = FeedThemeProvider.create(),
            analyticsContext = analyticsContext,
        )
}
