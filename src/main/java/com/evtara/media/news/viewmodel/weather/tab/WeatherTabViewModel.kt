/*
 * Abstract view model for the weather main tab. It passes `NewsMainTab.WEATHER` to the base tab
 * class and leaves subclasses to supply the favorite weather child view model.
 */
package com.evtara.media.news.viewmodel.weather.tab

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel

abstract class WeatherTabViewModel(
    tabBarNavigationManager: TabBarNavigationManager,
) : BaseMainTabViewModel(
    tab = NewsMainTab.WEATHER,
    tabBarNavigationManager = tabBarNavigationManager,
) {
    abstract val favoriteWeatherViewModel: FavoriteWeatherViewModel
}
