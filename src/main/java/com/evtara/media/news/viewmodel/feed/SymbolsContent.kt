/*
 * Holds UI state for a list of stock symbols: each symbol has live display values and
 * accessibility info as StateFlows, plus a tap callback.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.base.model.StockVariationType
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.StateFlow

data class SymbolsContent(
    val items: List<Symbol>,
) {
    data class Symbol(
        val name: String,
        val content: StateFlow<SymbolContent>,
        val accessibilityInfo: StateFlow<PilotAccessibilityInfo?>,
        val tapAction: () -> Unit,
    )

    data class SymbolContent(
        val percentage: String,
        val price: String,
        val variationType: StockVariationType,
        val isLoading: Boolean,
    )
}
