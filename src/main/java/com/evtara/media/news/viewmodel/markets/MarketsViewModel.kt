/*
 * Defines the contract for the markets tab view model, which is bound to the MARKETS tab through
 * its base class and can be refreshed. Subclasses supply the index buttons, the graph and stock
 * property sections, and five generic market sections that all share the MarketGenericSection
 * shape. The index buttons each carry a MarketIndexButtonContent, whose isSelected flag marks the
 * active index.
 */
package com.evtara.media.news.viewmodel.markets

import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.common.Refreshable
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.dralanor.pilot.components.PilotButton

abstract class MarketsViewModel(tabBarNavigationManager: TabBarNavigationManager) : BaseMainTabViewModel(
    NewsMainTab.MARKETS,
    tabBarNavigationManager
),
    Refreshable {
    abstract val indexButtons: List<PilotButton<MarketIndexButtonContent>>
    abstract val graphSection: StockGraphSection
    abstract val stockPropertiesSection: StockPropertiesSection

    abstract val tsxSectorSection: MarketGenericSection
    abstract val currencyDataSection: MarketGenericSection
    abstract val commoditiesDataSection: MarketGenericSection
    abstract val canadianStocksSection: MarketGenericSection
    abstract val usStocksSection: MarketGenericSection
}
