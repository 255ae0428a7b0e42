/*
 * Declares the weather tab's view model contract, bound to the WEATHER tab and refreshable,
 * exposing the selected weather index with a setter and a StateFlow of city page contents.
 */
package com.evtara.media.news.viewmodel.weather

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.StateFlow

abstract class WeatherViewModel(
    tabBarNavigationManager: TabBarNavigationManager
) : BaseMainTabViewModel(NewsMainTab.WEATHER, tabBarNavigationManager), Refreshable {
    abstract val selectedWeatherIndex: StateFlow<Int>

    abstract fun setSelectedWeatherIndex(index: Int)

    abstract val weatherContent: StateFlow<List<WeatherCityPageContent>>
}
