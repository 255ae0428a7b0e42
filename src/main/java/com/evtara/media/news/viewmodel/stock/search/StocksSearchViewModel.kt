/*
 * Declares the view model contract for the stock search screen, tied to the StocksSearch route and
 * exposing app bar, loading indicator, search field and result content.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.search.SearchTextField
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class StocksSearchViewModel(
    route: NewsNavigationRoute.StocksSearch,
) : NewsViewModel(
    navigationRoute = route,
) {
    abstract val topAppBarContent: TopAppBarContent

    abstract val lineLoadingIndicator: StateFlow<Boolean>

    abstract val searchTextField: SearchTextField

    /**
     * Being a StateFlow, it always holds a current StocksSearchContent for new collectors.
     */
    abstract val content: StateFlow<StocksSearchContent>

    companion object {
        // Packs the navigation manager and route into a Koin ParametersHolder; the values are
        // positional, so the consumer must read the manager first and the route second.
        fun parameters(
            newsNavigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.StocksSearch,
        ): ParametersHolder {
            return parametersOf(
                newsNavigationManager,
                route,
            )
        }
    }
}
