/*
 * Renders one row of the user's reorderable stock list. It places the shared StockListRowContent
 * inside the reorder item's scope and applies the newsMaxWidth modifier, a horizontal margin on
 * both sides, and the primary background. The index parameter is accepted but not read.
 */
package com.evtara.media.news.android.ui.stocks.mystocklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.android.ui.stocks.list.StockListRowContent

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal val myStockListRowLambda: @Composable (
    reorderableScope: ReorderableCollectionItemScope,
    index: Int,
    rowContent: StockListRowContent,
) -> Unit = { reorderableScope, index, rowContent ->
    with(reorderableScope) {
        // The background comes after the padding, so it fills only the inner area and the
        // horizontal margins stay uncoloured.
        StockListRowContent(
            content = rowContent,
            modifier = Modifier
                .newsMaxWidth()
                .padding(
                    start = NewsTheme.dimensions.horizontalMargin,
                    end = NewsTheme.dimensions.horizontalMargin,
                )
                .background(color = NewsTheme.colors.backgroundPrimary),
        )
    }
}
