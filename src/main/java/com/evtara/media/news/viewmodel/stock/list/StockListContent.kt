/*
 * Holds the editable stock list rows, giving small layouts at most five rows and wide layouts all
 * of them.
 */
package com.evtara.media.news.viewmodel.stock.list

import com.evtara.media.news.viewmodel.editablelist.EditableListContent

data class StockListContent(
    override val rows: List<StockListRowContent>,
) : EditableListContent<StockListRowContent>() {
    /**
     * Eight rows give the first five; three rows give all three.
     */
    fun smallLayoutRows(): List<StockListRowContent> = rows.take(5)

    fun wideLayoutRows(): List<StockListRowContent> = rows
}
