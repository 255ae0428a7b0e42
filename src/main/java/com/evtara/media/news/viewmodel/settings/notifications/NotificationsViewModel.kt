/*
 * Declares the notifications screen's view-model contract on top of NewsViewModel for a
 * Notifications route. It exposes its sections as a StateFlow, so the list can change after
 * creation. A companion helper packs the values Koin needs to build one.
 */
package com.evtara.media.news.viewmodel.settings.notifications

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class NotificationsViewModel(
    route: NewsNavigationRoute.Notifications
) : NewsViewModel(route) {

    companion object {
        /**
         * Packs the navigation manager and the route, in that order, into a Koin ParametersHolder.
         */
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.Notifications
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }

    abstract val topAppBarContent: TopAppBarContent
    abstract val sections: StateFlow<List<SettingsSectionContent>>
}
