/*
 * Defines what a shows list model exposes: a content state flow and top app bar content, without
 * the Refreshable contract the show page model has.
 */
package com.evtara.media.news.viewmodel.showslist

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class ShowsListViewModel(route: NewsNavigationRoute.ShowsList) : NewsViewModel(route) {
    abstract val content: StateFlow<ShowsListContent>
    abstract val topAppBarContent: TopAppBarContent

    companion object {
        /**
         * Passes only the navigation manager and the route, in that order, with no analytics
         * context, unlike the show page parameters.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.ShowsList): ParametersHolder = parametersOf(newsNavigationManager, route)
    }
}
