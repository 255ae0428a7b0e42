/*
 * Supplies a ConfigFeedFactory built directly from constructor-supplied dependencies, with no Koin
 * lookup, configuration check or caching. Each call to provide therefore returns a new factory.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFeedCollectionUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.InjectedParam

class FeedViewModelFactoryProviderPreview(
    private val getFeedCollectionUseCase: GetFeedCollectionUseCase,
    @InjectedParam private val feedType: FeedType,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) : FeedViewModelFactoryProvider {
    /**
     * The feedType parameter shadows the constructor property, so the factory is built with the
     * argument passed here.
     */
    override fun provide(feedType: FeedType): FeedViewModelFactory {
        return ConfigFeedFactory(
            collectionUseCase = getFeedCollectionUseCase,
            feedType = feedType,
            coroutineScope = coroutineScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext
        )
    }
}
