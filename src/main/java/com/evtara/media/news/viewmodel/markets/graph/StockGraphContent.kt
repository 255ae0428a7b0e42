/*
 * A graph is either loading, failed with a message, or holding its data.
 */
package com.evtara.media.news.viewmodel.markets.graph

sealed interface StockGraphContent {
    data object Loading : StockGraphContent
    data class Error(val message: String) : StockGraphContent
    data class Data(val graph: StockGraphData) : StockGraphContent
}
