/*
 * Lays out a header row for the stock list with one single-line text per title. The first title
 * takes a weight computed from how many value columns follow it, and each later title takes a
 * shared value-column weight. Titles are hidden from accessibility services.
 */
package com.evtara.media.news.android.ui.stocks.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.evtara.media.news.android.theme.NewsTheme

/**
 * Row that shows the column titles of the stock list
 */
@Composable
internal fun StockColumnsTitle(
    list: List<String>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An empty list draws an empty row. A list of one title calls
        // stockListTitleColumnWeight(0).
        list.forEachIndexed { index, text ->
            Text(
                text = text,
                modifier = with(Modifier) {
                    // `weight` comes from the enclosing RowScope, so `with(Modifier)` lets it be
                    // called inside the Row. For example, titles [Name, Price, Change, %] give the
                    // first one stockListTitleColumnWeight(3) and each of the other three
                    // STOCK_LIST_VALUE_COLUMN_WEIGHT.
                    if (index == 0) {
                        weight(
                            weight = stockListTitleColumnWeight(list.size - 1),
                        )
                    } else {
                        weight(weight = STOCK_LIST_VALUE_COLUMN_WEIGHT)
                    }
                }.semantics {
                    // Screen readers skip these header labels.
                    hideFromAccessibility()
                },
                color = NewsTheme.colors.textSecondary,
                textAlign = if (index == 0) TextAlign.Start else TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NewsTheme.typography.body2,
            )
        }
    }
}
