/*
 * Defines what a show page model exposes: content and header image state flows, top app bar
 * content and refreshing through Refreshable, while the companion builds the Koin parameters for
 * an implementation.
 */
package com.evtara.media.news.viewmodel.showpage

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class ShowPageViewModel(route: NewsNavigationRoute.ShowPage) :
    NewsViewModel(route),
    Refreshable {
    abstract val content: StateFlow<ShowPageContent>
    abstract val headerImage: StateFlow<HeaderImageContent>
    abstract val topAppBarContent: TopAppBarContent

    companion object {
        /**
         * Passes the navigation manager, the route and then the route's parent analytics context
         * in that order, so keep it matched to how implementations read their parameters.
         */
        fun parameters(navigationManager: NewsNavigationManager, route: NewsNavigationRoute.ShowPage): ParametersHolder =
            parametersOf(navigationManager, route, route.parentAnalyticsContext)
    }
}
