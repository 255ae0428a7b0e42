/*
 * Starts at a caller-given, non-persisted period, or uses the persisted one.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.model.stock.MarketChartTimePeriod

sealed interface StockGraphPeriodOption {
    data class NonPersisted(val initialPeriod: MarketChartTimePeriod) : StockGraphPeriodOption
    data object Persisted : StockGraphPeriodOption
}
