/*
 * Declares a view model that pages through favorite weather cities. It exposes the page list, the
 * title and the selected index as state flows, and gets refresh from Refreshable.
 */
package com.evtara.media.news.viewmodel.weather.favorite

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import com.dralanor.pilot.viewmodel.PilotViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class FavoriteWeatherViewModel : PilotViewModel(), Refreshable {
    abstract val initialIndex: Int

    abstract val titleContent: StateFlow<TopAppBarContent.TitleContent>
    abstract val weatherContent: StateFlow<List<WeatherCityPageContent>>

    abstract fun setSelectedWeatherIndex(index: Int)
    abstract val selectedWeatherIndex: StateFlow<Int>

    companion object {
        // parametersOf is positional, so an implementation injected with these parameters receives
        // the analytics context, then the navigation manager, then the index, in that order.
        // initialIndex defaults to 0, the first city.
        fun parameters(analyticsContext: AnalyticsContext, newsNavigationManager: NewsNavigationManager, initialIndex: Int = 0): ParametersHolder {
            return parametersOf(analyticsContext, newsNavigationManager, initialIndex)
        }
    }
}
