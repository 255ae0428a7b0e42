/*
 * Bundles the settings for one stock graph section: an observable current symbol, a period choice,
 * volume and period visibility flags, and an optional tap callback.
 */
package com.evtara.media.news.viewmodel.markets.graph

import kotlinx.coroutines.flow.StateFlow

data class StockGraphSectionOptions(
    val symbol: StateFlow<StockGraphSymbol>,
    val periodOption: StockGraphPeriodOption = StockGraphPeriodOption.Persisted,
    val volumeHidden: Boolean = false,
    val periodsHidden: Boolean = false,
    val onSymbolTapped: ((String) -> Unit)? = null
)
