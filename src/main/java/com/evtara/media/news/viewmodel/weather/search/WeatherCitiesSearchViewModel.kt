/*
 * Abstract view model for the weather city search screen, built for a `WeatherCitiesSearch` route.
 * It exposes a content state flow, a search text field, top app bar content and a flag flow for
 * the line loading indicator. The companion packs the Koin parameters an implementation is created
 * with.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.search.SearchTextField
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class WeatherCitiesSearchViewModel(
    route: NewsNavigationRoute.WeatherCitiesSearch
) :
    NewsViewModel(route) {

    abstract val content: StateFlow<WeatherCitiesSearchContent>

    abstract val searchTextField: SearchTextField

    abstract val topAppBarContent: TopAppBarContent

    abstract val lineLoadingIndicator: StateFlow<Boolean>

    companion object {
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.WeatherCitiesSearch
        ): ParametersHolder {
            // Packs the navigation manager first and the route second.
            return parametersOf(newsNavigationManager, route)
        }
    }
}
