/*
 * Defines the abstract contract for a stock page view model: an app bar, graph and properties
 * sections, and company and related-video sections published as StateFlows. It is built from a
 * StockPage route that is also handed to NewsViewModel and must support Refreshable. The companion
 * packs its construction arguments into a Koin ParametersHolder.
 */
package com.evtara.media.news.viewmodel.stock.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class StockPageViewModel(route: NewsNavigationRoute.StockPage) : NewsViewModel(route), Refreshable {
    abstract val topAppBarContent: TopAppBarContent
    abstract val companySection: StateFlow<List<StockPageCompanySection>>
    abstract val stockPropertiesSection: StockPropertiesSection
    abstract val graphSection: StockGraphSection
    abstract val relatedVideosSection: StateFlow<StockPageRelatedVideosSection?>

    companion object {
        // Keep the navigation manager first and the route second, since Koin parameters can be
        // read back by position.
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.StockPage
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }
}
