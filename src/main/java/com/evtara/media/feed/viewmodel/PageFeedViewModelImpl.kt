/*
 * Backs a page feed screen. It fetches the feed for the page URI, sections and ad unit in
 * navigationData, and turns each emitted PageFeed into screen content through a Koin-injected
 * content factory. That content is exposed as state in viewModelScope, starting from a loading
 * placeholder. Navigation events from the content come back through the listener methods, which
 * forward them to navigationDelegate. The refresh callback reruns the fetch for the same page.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.factories.PageFeedContentFactory
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FetchPageFeedUseCase
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.player.model.VideoId
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
internal class PageFeedViewModelImpl(
    @InjectedParam private val navigationData: PageFeedViewNavigationData,
    @InjectedParam private val themeProvider: FeedThemeProvider,
    @InjectedParam private val analyticsContext: BmAnalyticsContext?,
    private val fetchPageFeedUseCase: FetchPageFeedUseCase,
) : PageFeedViewModel(), PageFeedViewNavigationListener, KoinComponent {

    /**
     * Koin resolves this lazily on first use, with the analytics context and viewModelScope as
     * injected parameters; building the initial value of content below triggers that during
     * construction.
     */
    private val contentFactory: PageFeedContentFactory by inject(
        parameters = { PageFeedContentFactory.parameters(analyticsContext, viewModelScope) },
    )
    override val clusterWidgetFactory: ClusterWidgetFactory by inject(
        parameters = {
            ClusterWidgetFactory.parameters(
                analyticsContext,
            )
        },
    )

    /**
     * Each feed emission is rebuilt into content with this view model as listener, so taps go
     * through the forwarding methods below, while the loading placeholder is given
     * navigationDelegate as it stands when it is built.
     */
    override val content = fetchPageFeedUseCase.fetchPageFeed(
        navigationData.pageUri,
        navigationData.pageSections,
        navigationData.adUnit,
    ).map { feed ->
        contentFactory.content(
            item = feed,
            clusterWidgetFactory = clusterWidgetFactory,
            themeProvider = themeProvider,
            navigationListener = this,
            refreshAction = ::refreshAction,
        )
    }.lazilyStateIn(
        scope = viewModelScope,
        initialValue = contentFactory.content(
            item = PageFeed.loadingPageFeed,
            clusterWidgetFactory = clusterWidgetFactory,
            themeProvider = themeProvider,
            navigationListener = navigationDelegate,
            refreshAction = ::refreshAction,
        ),
    )

    /**
     * Wraps the suspending refresh in a coroutine so it can be handed to the content factory as a
     * plain callback.
     */
    private fun refreshAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * Each navigation method forwards its arguments unchanged to navigationDelegate; when that is
     * null the event is dropped.
     */
    override fun emptyScreenButtonClicked() {
        navigationDelegate?.emptyScreenButtonClicked()
    }

    override fun launchVideo(videoId: VideoId, data: FeedVideoData) {
        navigationDelegate?.launchVideo(videoId, data)
    }

    override fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String) {
        navigationDelegate?.navigateToArticleDetailsFromFeed(relatedArticles, articleId)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun navigateToFeedPage(pageUri: String, title: String) {
        navigationDelegate?.navigateToFeedPage(pageUri, title)
    }

    override fun navigateToLogin() {
        navigationDelegate?.navigateToLogin()
    }

    override fun navigateToSubscription(entitlements: List<String>) {
        navigationDelegate?.navigateToSubscription(entitlements)
    }

    override fun navigateToWebPage(url: String) {
        navigationDelegate?.navigateToWebPage(url)
    }

    /**
     * Refreshes by page URI and sections only; the ad unit is not passed here.
     */
    override suspend fun refresh() {
        fetchPageFeedUseCase.refresh(uri = navigationData.pageUri, sectionNames = navigationData.pageSections)
    }
}
