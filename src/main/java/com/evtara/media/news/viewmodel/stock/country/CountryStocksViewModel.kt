/*
 * Declares what a country stocks screen exposes to its UI: app bar content, column titles, tabs,
 * their content and a last-updated text stream. The companion builds the Koin parameter holder
 * that supplies the navigation manager and route when an implementation is created.
 */
package com.evtara.media.news.viewmodel.stock.country

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSectionTabsContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class CountryStocksViewModel(route: NewsNavigationRoute.CountryStocks) :
    NewsViewModel(route) {
    abstract val columnsTitle: List<String>

    abstract val topAppBarContent: TopAppBarContent

    abstract val tabsContent: MarketGenericSectionTabsContent

    abstract val tabs: List<PilotButton<NewsSelectedTextContent>>

    /**
     * Holds either loading or value text, and as a StateFlow always has a current value for the UI
     * to read.
     */
    abstract val updatedDateTime: StateFlow<LoadingText>

    companion object {
        // Argument order matches the implementation's two @InjectedParam parameters: navigation
        // manager first, then route.
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.CountryStocks,
        ): ParametersHolder = parametersOf(newsNavigationManager, route)
    }
}
