/*
 * Declares the contract for the debug panel screen's view model: a debug panel view model and a
 * top app bar, tied to the debug panel route. The companion packs the navigation manager and the
 * route as Koin parameters, in the order the implementation's injected parameters expect.
 */
package com.evtara.media.news.viewmodel.debug

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class NewsDebugPanelViewModel(
    route: NewsNavigationRoute.DebugPanel
) : NewsViewModel(route) {
    companion object {
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.DebugPanel,
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }

    abstract val debugPanel: DebugPanelViewModel
    abstract val topAppBarContent: TopAppBarContent
}
