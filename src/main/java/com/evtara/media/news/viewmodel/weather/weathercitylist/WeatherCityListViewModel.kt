/*
 * Declares the abstract view model base for the weather city list, which inherits editable-list
 * behaviour keyed to a WeatherCityList route and also takes on the Refreshable contract. A
 * companion helper bundles the two injection arguments for Koin.
 */
package com.evtara.media.news.viewmodel.weather.weathercitylist

import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.editablelist.EditableListViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.weathercitylist.content.WeatherCityListRowContent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class WeatherCityListViewModel(
    route: NewsNavigationRoute.WeatherCityList
) : EditableListViewModel<WeatherCityListRowContent>(route), Refreshable {
    companion object {
        /**
         * Returns a Koin ParametersHolder with the navigation manager first and the route second;
         * any positional lookup of these parameters relies on that order.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.WeatherCityList): ParametersHolder {
            return parametersOf(newsNavigationManager, route)
        }
    }
}
