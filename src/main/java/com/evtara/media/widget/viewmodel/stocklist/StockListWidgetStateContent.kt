/*
 * Sealed set of widget states that a when expression can match exhaustively; Loading carries
 * nothing and Data wraps the item list.
 */
package com.evtara.media.widget.viewmodel.stocklist

import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotTextImageContent

/**
 * Interface that define the content for each state of the StockListWidget.
 */
sealed interface StockListWidgetStateContent {
    data object Loading : StockListWidgetStateContent
    /**
     * An empty stockList is still a Data state; Empty is a separate state.
     */
    data class Data(
        val stockList: List<StockListWidgetItemContent>
    ) : StockListWidgetStateContent

    data class Error(
        val title: String,
        val message: String,
        val icon: PilotImageResource
    ) : StockListWidgetStateContent

    /**
     * Carries the same title and message as Error, but with a button instead of an icon.
     */
    data class Empty(
        val title: String,
        val message: String,
        val button: WidgetButton<PilotTextImageContent>
    ) : StockListWidgetStateContent
}
