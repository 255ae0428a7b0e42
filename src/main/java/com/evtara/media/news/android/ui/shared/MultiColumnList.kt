package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays items out in rows of [columnCount] equal-width cells, in reading order; a short last row
 * keeps its cells at the same width. Rows are spaced by [verticalArrangement], or by
 * [itemsVerticalArrangement] when there is one column and it is given; cells by
 * [horizontalArrangement]. The screens name some options in more than one way: [contents] and
 * [list] stand for [items], [columns] for [columnCount], [content] and [rowView] for [item].
 */
@Suppress("LongParameterList")
@Composable
fun <T> MultiColumnList(
    items: List<T>? = null,
    columnCount: Int? = null,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemsVerticalArrangement: Arrangement.Vertical? = null,
    contents: List<T>? = null,
    list: List<T>? = null,
    columns: Int? = null,
    content: (@Composable (T) -> Unit)? = null,
    rowView: (@Composable (T) -> Unit)? = null,
    item: (@Composable (T) -> Unit)? = null,
) {
    val shown = items ?: contents ?: list ?: emptyList()
    val count = (columnCount ?: columns ?: 1).coerceAtLeast(1)
    val itemView = item ?: content ?: rowView ?: return
    val rowSpacing = itemsVerticalArrangement?.takeIf { count == 1 } ?: verticalArrangement
    Column(modifier = modifier, verticalArrangement = rowSpacing) {
        shown.chunked(count).forEach { row ->
            Row(horizontalArrangement = horizontalArrangement) {
                row.forEach { element ->
                    Column(Modifier.weight(1f)) { itemView(element) }
                }
                repeat(count - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
