/*
 * Defines the abstract view model for the BduLogin route, which must expose navigation data and
 * app bar content. Its companion packs a navigation manager and a route into Koin parameters for
 * creating an implementation.
 */
package com.evtara.media.news.viewmodel.bdulogin

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class NewsBduLoginViewModel(route: NewsNavigationRoute.BduLogin) : NewsViewModel(route) {
    abstract val navigationData: BduLoginProvidersNavigationData
    abstract val topAppBarContent: TopAppBarContent

    companion object {
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.BduLogin
        ): ParametersHolder {
            return parametersOf(newsNavigationManager, route)
        }
    }
}
