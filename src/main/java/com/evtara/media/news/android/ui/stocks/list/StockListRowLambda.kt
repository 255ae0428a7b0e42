/*
 * Adapts the stock-list row renderer to a slot that supplies a ColumnScope and a row's content.
 * The scope is ignored, and the row fills the available width.
 */
package com.evtara.media.news.android.ui.stocks.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.news.viewmodel.stock.list.StockListRowContent

internal val stockListRowLambda: @Composable (
    columnScope: ColumnScope,
    rowContent: StockListRowContent,
) -> Unit = { _, rowContent ->
    StockListRowContent(
        content = rowContent,
        modifier = Modifier.fillMaxWidth(),
    )
}
