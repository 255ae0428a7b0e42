/*
 * Holds what a stock-list widget shows: title and logo buttons, an optional update time and
 * refresh button, the list state and a deeplink for the whole widget.
 */
package com.evtara.media.widget.viewmodel.stocklist

import com.evtara.media.widget.viewmodel.components.WidgetButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class StockListWidgetContent(
    val title: WidgetButton<String>,
    val logo: WidgetButton<PilotLocalImageContent>,
    val updatedDateTime: String?,
    val updatedDateTimeEpochSeconds: Long?,
    val refreshButton: WidgetButton<PilotLocalImageContent>?,
    val state: StockListWidgetStateContent,
    val widgetDeeplink: String,
)
