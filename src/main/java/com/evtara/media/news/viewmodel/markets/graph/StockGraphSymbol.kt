/*
 * Pairs a symbol string with a name as one immutable value.
 */
package com.evtara.media.news.viewmodel.markets.graph

data class StockGraphSymbol(
    val symbol: String,
    val name: String
)
