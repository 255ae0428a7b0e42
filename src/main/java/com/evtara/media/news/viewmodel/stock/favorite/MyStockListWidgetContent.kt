/*
 * Models the three states of the stock-list widget: loading with no fields, a filled list with its
 * title, update time and two buttons, or an empty message with one button. Being sealed, it lets a
 * `when` cover every state without an else branch.
 */
package com.evtara.media.news.viewmodel.stock.favorite

import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotTextImageContent

sealed interface MyStockListWidgetContent {
    data object Loading : MyStockListWidgetContent

    data class Data(
        val title: PilotRichText,
        val updatedDateTime: LoadingText,
        val stockList: StockListContent,
        val editButton: PilotButton<PilotTextImageContent>,
        val viewFullList: PilotButton<PilotTextImageContent>,
    ) : MyStockListWidgetContent

    /**
     * Title and message here are plain strings, unlike the rich-text title of Data.
     */
    data class Empty(
        val title: String,
        val message: String,
        val button: PilotButton<PilotTextImageContent>,
        val accessibilityInfo: PilotAccessibilityInfo,
    ) : MyStockListWidgetContent
}
