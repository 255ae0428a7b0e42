/*
 * Declares the favorite weather screen's view model, built from a FavoriteWeatherPage route, which
 * pairs a top app bar with a nested FavoriteWeatherViewModel.
 */
package com.evtara.media.news.viewmodel.weather.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class FavoriteWeatherPageViewModel(route: NewsNavigationRoute.FavoriteWeatherPage) : NewsViewModel(route) {
    abstract val topAppBarContent: TopAppBarContent

    abstract val favoriteWeatherViewModel: FavoriteWeatherViewModel

    companion object {
        /**
         * Passes the navigation manager and then the route to Koin in that order. Swapping them
         * changes which injected parameter each value fills.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.FavoriteWeatherPage): ParametersHolder {
            return parametersOf(newsNavigationManager, route)
        }
    }
}
