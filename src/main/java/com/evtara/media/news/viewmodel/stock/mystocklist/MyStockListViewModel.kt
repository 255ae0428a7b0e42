/*
 * Defines the abstract view model for the user's stock list. It extends EditableListViewModel over
 * StockListRowContent rows and is built from a MyStockList route. It adds column titles and two
 * observable states. The companion packs the navigation manager and the route into a Koin
 * ParametersHolder for creating a concrete subclass.
 */
package com.evtara.media.news.viewmodel.stock.mystocklist

import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.editablelist.EditableListViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class MyStockListViewModel(
    route: NewsNavigationRoute.MyStockList
) : EditableListViewModel<StockListRowContent>(route) {

    companion object {
        /**
         * Koin reads parametersOf values by position or type, so the receiving definition must
         * expect the manager first and the route second.
         */
        fun parameters(newsNavigationManager: NewsNavigationManager, route: NewsNavigationRoute.MyStockList): ParametersHolder = parametersOf(
            newsNavigationManager,
            route
        )
    }

    abstract val columnsTitle: List<String>

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest LoadingText
     * right away.
     */
    abstract val updatedDateTime: StateFlow<LoadingText>

    /**
     * Nullable, so collectors must handle a state with no tutorial content.
     */
    abstract val widgetTutorial: StateFlow<WidgetTutorialContent?>
}
