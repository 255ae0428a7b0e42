/*
 * Describes one editable stock-list row with its cells, optional tap action and accessibility
 * info.
 */
package com.evtara.media.news.viewmodel.stock.list

import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class StockListRowContent(
    override val id: String,
    val items: List<StockListRowElementContent>,
    val tapAction: (() -> Unit)? = null,
    val accessibilityInfo: PilotAccessibilityInfo? = null,
) : EditableListRowContent {
    /**
     * Both values are computed once at construction from items, not on each read. Hidden Value
     * cells still count toward valueItemsCount.
     */
    val visibleItems = items.filter { it.isVisible }
    val valueItemsCount = items.count { it is StockListRowElementContent.Value }
}
