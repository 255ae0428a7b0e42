/*
 * Declares the view model for a single-city weather page built from a WeatherPage route. It
 * exposes the page's app bar and content and supports refresh.
 */
package com.evtara.media.news.viewmodel.weather.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class WeatherPageViewModel(route: NewsNavigationRoute.WeatherPage) : NewsViewModel(route), Refreshable {
    abstract val topAppBarContent: TopAppBarContent
    abstract val weatherPageContent: WeatherCityPageContent

    companion object {
        /**
         * Arguments are positional, so an injected constructor must take the navigation manager
         * first and the route second.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.WeatherPage): ParametersHolder {
            return parametersOf(newsNavigationManager, route)
        }
    }
}
