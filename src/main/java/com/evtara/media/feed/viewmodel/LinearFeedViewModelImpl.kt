/*
 * Builds the paged content stream for a linear feed screen and forwards user navigation actions to
 * a delegate. The current data source lives in a state flow. pagingData fetches components for it,
 * optionally inserts ads, maps each component to content through the content factory, and caches
 * the result in the view model scope. Navigation methods pass their arguments to
 * navigationDelegate and return Unit when it is null.
 */
package com.evtara.media.feed.viewmodel

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.factories.LinearFeedContentFactory
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.player.model.VideoId
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin builds a new instance per request; the navigation data and error factory come from the
 * injection parameters, the use cases from the container.
 */
@Factory
class LinearFeedViewModelImpl(
    @InjectedParam private val navigationData: LinearFeedViewNavigationData,
    @InjectedParam private val feedErrorFactory: FeedErrorContentFactory,
    private val fetchArcxpLinearFeedUseCase: FetchArcxpLinearFeedUseCase,
    private val linearFeedAdInsertionUseCase: LinearFeedAdInsertionUseCase,
) : LinearFeedViewModel(), PageFeedViewNavigationListener, KoinComponent {

    private val storySettings = navigationData.storySettings.toStorySettings()
    /**
     * The factory is resolved with the story settings, error factory and view model scope as
     * parameters. loadingComponents reads it during construction, so these properties must stay
     * declared above that one.
     */
    private val contentFactoryLazy: Lazy<LinearFeedContentFactory> = inject { LinearFeedContentFactory.parameters(storySettings, feedErrorFactory, viewModelScope) }
    private val contentFactory: LinearFeedContentFactory by contentFactoryLazy

    /**
     * updateDataSource replaces this value, and flatMapLatest in pagingData then cancels the
     * running fetch and starts a new one. A state flow ignores a value equal to the current one,
     * so setting an equal data source does not refetch.
     */
    private val dataSourceState = MutableStateFlow(navigationData.dataSource)

    /**
     * Placeholder components are converted to content once, when the view model is constructed.
     */
    override val loadingComponents = LinearFeedComponent.createLoadingComponents()
        .map { contentFactory.content(it) }

    override fun emptyScreenButtonClicked() = navigationDelegate?.emptyScreenButtonClicked() ?: Unit

    override fun getErrorContent(error: Throwable, retry: () -> Unit): FeedErrorContent =
        feedErrorFactory.createErrorContent(error, retry)

    override fun launchVideo(videoId: VideoId, data: FeedVideoData) =
        navigationDelegate?.launchVideo(videoId, data) ?: Unit

    override fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String) =
        navigationDelegate?.navigateToArticleDetailsFromFeed(relatedArticles, articleId) ?: Unit

    override fun navigateToDeepLink(deepLink: String) = navigationDelegate?.navigateToDeepLink(deepLink) ?: Unit

    override fun navigateToFeedPage(pageUri: String, title: String) = navigationDelegate?.navigateToFeedPage(pageUri, title) ?: Unit

    override fun navigateToLogin() = navigationDelegate?.navigateToLogin() ?: Unit

    override fun navigateToSubscription(entitlements: List<String>) = navigationDelegate?.navigateToSubscription(entitlements) ?: Unit

    override fun navigateToWebPage(url: String) = navigationDelegate?.navigateToWebPage(url) ?: Unit

    /**
     * Each call builds a separate cached flow, and span is passed only to ad insertion.
     */
    override fun pagingData(span: Int): Flow<PagingData<LinearFeedComponentContent>> {
        return dataSourceState
            .flatMapLatest { fetchArcxpLinearFeedUseCase.fetchLinearFeed(it) }
            .map { pagingData ->
                val resultData = if (navigationData.adUnit != null && navigationData.adPlacement != null) {
                    linearFeedAdInsertionUseCase.insertAds(pagingData, navigationData.adUnit, navigationData.adPlacement, span)
                } else {
                    pagingData
                }
                resultData
            }
            .map { pagingData ->
                pagingData
                    .map { component ->
                        contentFactory.content(component, this)
                    }
            }
            .cachedIn(viewModelScope)
    }

    override fun updateDataSource(dataSource: ArcxpDataSource) {
        dataSourceState.value = dataSource
    }
}
