/*
 * Declares how a page feed model becomes page content, given a cluster widget factory, a theme
 * provider, an optional navigation listener and a refresh callback. It also provides a helper that
 * packs the analytics context and coroutine scope as Koin injection parameters.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface PageFeedContentFactory {

    fun content(
        item: PageFeed,
        clusterWidgetFactory: ClusterWidgetFactory,
        themeProvider: FeedThemeProvider,
        navigationListener: PageFeedViewNavigationListener?,
        refreshAction: () -> Unit,
    ): PageFeedContent

    companion object {

        /**
         * The analytics context may be null and still goes first in the holder, ahead of the
         * scope.
         */
        fun parameters(
            analyticsContext: BmAnalyticsContext?,
            coroutineScope: CoroutineScope
        ): ParametersHolder = parametersOf(
            analyticsContext,
            coroutineScope
        )
    }
}
