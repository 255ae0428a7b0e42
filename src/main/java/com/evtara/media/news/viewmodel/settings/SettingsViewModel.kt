/*
 * Declares the settings screen's view-model contract on top of NewsViewModel for a Settings route.
 * It exposes the app version button, the top bar and a fixed list of sections. A companion helper
 * packs the values Koin needs when building one.
 */
package com.evtara.media.news.viewmodel.settings

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.dralanor.pilot.components.PilotButton
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class SettingsViewModel(
    route: NewsNavigationRoute.Settings
) : NewsViewModel(route) {

    companion object {
        /**
         * Packs the navigation manager and the route, in that order, into a Koin ParametersHolder
         * for injection.
         */
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.Settings
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }

    abstract val appVersionButton: PilotButton<String>
    abstract val topAppBarContent: TopAppBarContent
    abstract val sections: List<SettingsSectionContent>
}
