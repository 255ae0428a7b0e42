/*
 * Maps a FeedType to its FeedViewModelFactory.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.parametersOf

fun interface FeedViewModelFactoryProvider {
    fun provide(feedType: FeedType): FeedViewModelFactory

    companion object {
        /**
         * Wraps the three values in Koin positional parameters. The definition that receives them
         * must read the coroutine scope, navigation manager and analytics context in this order.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext
        ) = parametersOf(coroutineScope, navigationManager, analyticsContext)
    }
}
