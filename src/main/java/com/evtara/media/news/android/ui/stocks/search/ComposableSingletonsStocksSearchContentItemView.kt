/*
 * Draws the price area of a stock search row for each state of StockSearchItemPriceContent, and
 * serves as the Crossfade content lambda in StocksSearchContentItemView. The outer Box sizes
 * itself to its widest child and pins children to the top-end corner. Loading, empty and data
 * states therefore all take at least the same 60 by 30 dp footprint, so the row does not shift
 * while the states crossfade.
 */
package com.evtara.media.news.android.ui.stocks.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.stocks.toTextColor
import com.evtara.media.news.viewmodel.stock.search.StockSearchItemPriceContent
import com.valentinilk.shimmer.shimmer

// Crossfade content for a stock's price; the empty box reserves the minimum size.
internal val stockSearchItemPriceContent: @Composable (StockSearchItemPriceContent) -> Unit = { content ->
    Box(
        modifier = Modifier.width(IntrinsicSize.Max),
        contentAlignment = Alignment.TopEnd,
    ) {
        Box(modifier = Modifier.size(60.dp, 30.dp))
        // The Empty state draws nothing, leaving only the reserved box visible.
        when (content) {
            is StockSearchItemPriceContent.Loading -> {
                // The shimmer placeholder exactly matches the reserved box, so going from loading
                // to data only grows the area when the texts are wider than 60 dp.
                Box(
                    modifier = Modifier
                        .size(60.dp, 30.dp)
                        .shimmer()
                        .background(NewsTheme.colors.shimmerPrimary),
                )
            }
            is StockSearchItemPriceContent.Empty -> Unit
            is StockSearchItemPriceContent.Data -> {
                // Because the parent width is IntrinsicSize.Max, fillMaxWidth makes the column
                // span the wider of 60 dp and its longest text, and the texts are right-aligned
                // within it.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    // Each of the three lines is drawn only when its value is non-null, so any mix
                    // of them can appear.
                    content.price?.let { price ->
                        Text(
                            text = price,
                            color = NewsTheme.colors.textPrimary,
                            style = NewsTheme.typography.body1,
                        )
                    }
                    // The percentage takes its color from variationType, while the other lines use
                    // textPrimary.
                    content.percentage?.let { percentage ->
                        Text(
                            text = percentage,
                            color = content.variationType.toTextColor(),
                            style = NewsTheme.typography.caption1,
                        )
                    }
                    content.missingPricePlaceholder?.let { placeholder ->
                        Text(
                            text = placeholder,
                            color = NewsTheme.colors.textPrimary,
                            style = NewsTheme.typography.caption1,
                        )
                    }
                }
            }
        }
    }
}
