/*
 * Maps a stock-list widget state to a full-width composable: a fixed-height placeholder while
 * loading, the empty view for Empty, and the data view for Data.
 */
package com.evtara.media.news.android.ui.stocks.favorite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.viewmodel.stock.favorite.MyStockListWidgetContent

internal val widgetContentLambda: @Composable (
    MyStockListWidgetContent,
) -> Unit = { content ->
    when (content) {
        // Loading is matched by equality, not by type, so it is a single object, while Empty and
        // Data are matched with `is` and passed on.
        MyStockListWidgetContent.Loading -> {
            // The placeholder has a fixed height of 180dp while loading.
            PlaceholderBox(modifier = Modifier.fillMaxWidth().height(180.dp))
        }
        is MyStockListWidgetContent.Empty -> {
            EmptyView(content = content, modifier = Modifier.fillMaxWidth())
        }
        is MyStockListWidgetContent.Data -> {
            DataView(data = content, modifier = Modifier.fillMaxWidth())
        }
    }
}
