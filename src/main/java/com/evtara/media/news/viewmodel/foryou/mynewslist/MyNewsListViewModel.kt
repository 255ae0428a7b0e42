/*
 * Declares what the my-news list screen model exposes: an app bar, a nullable toast stream and the
 * tabbed list content. A subclass supplies all three, and the companion builds the Koin parameters
 * used to create it.
 */
package com.evtara.media.news.viewmodel.foryou.mynewslist

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class MyNewsListViewModel(route: NewsNavigationRoute.MyNewsList) : NewsViewModel(route) {
    companion object {
        /**
         * Packs the navigation manager and the route into Koin parameters in that order, matching
         * the two injected constructor parameters of the implementation.
         */
        fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.MyNewsList
        ): ParametersHolder = parametersOf(navigationManager, route)
    }

    abstract val topAppBarContent: TopAppBarContent
    abstract val toast: StateFlow<ToastContent?>
    abstract val myNewsList: MyNewsListContent
}
