/*
 * Resolves LinearFeedViewModel and PageFeedViewModel from Koin, building each one's
 * ParametersHolder through companion helpers. Lookups use this component's own scope when it is
 * also a KoinScopeComponent, otherwise Koin's root scope. The linear path also pulls a
 * FeedErrorContentFactory from that scope before creating the view model. Koin must already be
 * started with definitions for these types.
 */
package com.evtara.media.feed.bootstrap

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class FeedIOSKoin : KoinComponent {
    fun linearFeedViewModel(
        navigationData: LinearFeedViewNavigationData,
    ) = getScope().get<LinearFeedViewModel> {
        // The parameter lambda has no receiver, so this is the enclosing FeedIOSKoin.
        createLinearFeedParameters(
            data = navigationData,
            koin = this,
        )
    }

    fun pageFeedViewModel(
        navigationData: PageFeedViewNavigationData,
        themeProvider: FeedThemeProvider,
        analyticsContext: BmAnalyticsContext?,
    ) = getScope().get<PageFeedViewModel> {
        createPageFeedParameters(
            data = navigationData,
            provider = themeProvider,
            context = analyticsContext
        )
    }

    /**
     * Falls back to the root scope when this component has no scope of its own.
     */
    private fun getScope() = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope

    companion object {
        fun createLinearFeedParameters(
            data: LinearFeedViewNavigationData,
            koin: FeedIOSKoin,
        ): ParametersHolder {
            // Uses the same scope that getScope picks, so the factory and the view model come from
            // one scope.
            val scope = (koin as? KoinScopeComponent)?.scope
                ?: koin.getKoin().scopeRegistry.rootScope
            // Resolved eagerly, so a missing FeedErrorContentFactory definition fails before the
            // view model lookup.
            val errorContentFactory = scope.get<FeedErrorContentFactory>()
            return LinearFeedViewModel.parameters(
                data,
                errorContentFactory,
            )
        }

        /**
         * Passes its arguments straight through, including a null analytics context.
         */
        fun createPageFeedParameters(
            data: PageFeedViewNavigationData,
            provider: FeedThemeProvider,
            context: BmAnalyticsContext?,
        ): ParametersHolder {
            return PageFeedViewModel.parameters(
                data,
                provider,
                context,
            )
        }
    }
}
