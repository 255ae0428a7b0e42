/*
 * Serves as the base for page feed view models. Subclasses supply the feed content as a state flow
 * and a cluster widget factory, and the class is marked as refreshable. The navigation delegate is
 * held weakly. The companion packs the creation arguments into Koin parameters.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.viewmodel.PilotViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class PageFeedViewModel : PilotViewModel(), FeedRefreshable {
    abstract val content: StateFlow<PageFeedContent>
    abstract val clusterWidgetFactory: ClusterWidgetFactory

    /**
     * Stored through a weak atomic reference, so reads may return null once the delegate is gone.
     */
    open var navigationDelegate: PageFeedViewNavigationDelegate? by weakAtomicReference()

    /**
     * Made public so owners can call it directly, and it only runs the parent's cleanup.
     */
    public override fun onCleared() {
        super.onCleared()
    }

    companion object {
        /**
         * Consumers that read these parameters by index depend on the order navigation data, theme
         * provider, analytics context.
         */
        fun parameters(
            navigationData: PageFeedViewNavigationData,
            themeProvider: FeedThemeProvider,
            analyticsContext: BmAnalyticsContext?
        ): ParametersHolder = parametersOf(
            navigationData,
            themeProvider,
            analyticsContext
        )
    }
}
