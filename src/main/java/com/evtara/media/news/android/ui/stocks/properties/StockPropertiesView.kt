/*
 * Lays out a view model's stock properties as label and value rows through MultiColumnList, and
 * recomposes whenever the stockProperties flow emits. In each row the label and value sit at
 * opposite edges and line up on their text baselines, so the different type styles still align.
 * The caller's columnCount is passed straight through and defaults to one column.
 */
package com.evtara.media.news.android.ui.stocks.properties

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.contentDescription
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.evtara.media.utils.extensions.mergeDescendants

@Composable
fun StockPropertiesSection(
    viewModel: StockPropertiesSection,
    modifier: Modifier = Modifier,
    columnCount: Int = 1,
) {
    // Collecting the flow here means any new property list, including an empty one, replaces the
    // rows on the next recomposition.
    val properties by viewModel.stockProperties.collectAsState()
    MultiColumnList(
        modifier = modifier,
        items = properties,
        columnCount = columnCount,
        item = { property ->
            Row(
                modifier = Modifier
                    .mergeDescendants()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The label has its own content description, so screen readers can announce text
                // that differs from the visible label.
                Text(
                    text = property.label,
                    modifier = Modifier
                        .alignByBaseline()
                        .contentDescription(property.labelContentDescription),
                    color = NewsTheme.colors.textPrimary,
                    style = NewsTheme.typography.body2,
                )

                // Baseline alignment keeps the larger headline5 value level with the body2 label,
                // even though the row aligns children to the top.
                LoadingTextView(
                    text = property.value,
                    modifier = Modifier.alignByBaseline(),
                    width = 80.dp,
                    color = NewsTheme.colors.textPrimary,
                    style = NewsTheme.typography.headline5,
                )
            }
        },
        verticalArrangement = Arrangement.spacedBy(50.dp),
        itemsVerticalArrangement = Arrangement.spacedBy(26.dp),
    )
}
