/*
 * Maps the collection use case's stream for one feed type into FeedCollectionContent using a
 * FeedContentFactory, and exposes the result through lazilyStateIn in the supplied coroutine
 * scope. Refresh and auto-refresh go to the use case for the same feed type. Each mapped result
 * gets a retry callback that launches such a refresh.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFeedCollectionUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.utils.extensions.lazilyStateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Factory
class ConfigFeedFactory(
    private val collectionUseCase: GetFeedCollectionUseCase,
    @InjectedParam private val feedType: FeedType,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) : FeedViewModelFactory, KoinComponent {

    /**
     * Resolved from Koin on first access, passing along this feed's scope, navigation manager and
     * analytics context.
     */
    private val contentFactory: FeedContentFactory by inject {
        FeedContentFactory.parameters(
            coroutineScope = coroutineScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
        )
    }

    /**
     * An empty Data list is passed as the initial value, so the content reads as an empty feed
     * until the first mapped value arrives.
     */
    override val content: FeedSystemContent =
        FeedSystemContent.ConfigFeed(
            collectionUseCase.collection(feedType)
                .map { data ->
                    with(contentFactory) {
                        // The bound retryAction reference lets the produced content ask for a
                        // refresh from non-suspending code.
                        toCollectionContent(data,
                            retryAction = this@ConfigFeedFactory::retryAction,
                        )
                    }
                }
                .lazilyStateIn(
                    coroutineScope,
                    FeedCollectionContent.Data(emptyList()),
                ),
        )

    override fun clear() = Unit

    override suspend fun refresh() {
        collectionUseCase.refresh(feedType)
    }

    override suspend fun startAutoRefresh(refreshOnStart: Boolean) {
        collectionUseCase.startAutoRefresh(refreshOnStart, feedType)
    }

    /**
     * Launched in the injected scope because refresh suspends. The job is not kept, so repeated
     * retries can run concurrently.
     */
    private fun retryAction() {
        coroutineScope.launch {
            refresh()
        }
    }

    companion object {
        /**
         * Keeps the same order as the constructor's injected parameters.
         */
        fun parameters(
            feedType: FeedType,
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext,
        ) = parametersOf(
            feedType,
            coroutineScope,
            navigationManager,
            analyticsContext,
        )
    }
}
