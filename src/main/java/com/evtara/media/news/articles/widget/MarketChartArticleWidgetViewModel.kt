/*
 * An article body widget view model that exposes a stock graph section for drawing a market chart.
 */
package com.evtara.media.news.articles.widget

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection

interface MarketChartArticleWidgetViewModel : AcBodyWidgetViewModel {

    val graphSection: StockGraphSection
}
