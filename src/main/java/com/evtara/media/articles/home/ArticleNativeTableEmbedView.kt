/*
 * Renders an article table block as Compose rows of HTML-capable cells and makes the cells of each
 * column share one width. Every cell, header or data, goes through a layout modifier that calls
 * measureColumnCell with the same remembered widths map. The widest cell measured so far in a
 * column therefore sets the laid-out width of every cell in that column. Row stripes are chosen by
 * data-row index in two places that must stay in step: the row background here and the text color
 * in TableCell.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel

import de.charlex.compose.material3.HtmlText

/**
 * Native Compose renderer for HTML table blocks in the article body.
 *
 *  - Header row sits on `primary` with bold text in `onDarkBackground`.
 *  - Data rows alternate: even rows on `evenRowBackground` with `evenRowText`
 *    and odd rows on `oddRowBackground` with `oddRowText`, all at 14 sp.
 *  - The header row is clipped with rounded top corners.
 *
 * The whole table scrolls horizontally; every cell of a column is laid out
 * with the widest width measured so far for that column.
 */
@Composable
fun ArticleNativeTableEmbedView(
    embed: AcBodyContentViewModel.NativeTableEmbed,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Maps column index to the widest measured cell width in pixels. Entries only ever grow, and
    // the map survives recomposition because it is remembered.
    val widths = remember { mutableStateMapOf<Int, Int>() }
    val screenWidth = com.evtara.media.utils.ui.screenWidth()
    // This flag only decides where contentPadding goes, because the column scrolls horizontally in
    // both cases.
    val needScroll = screenWidth < (ArticleTheme.dimensions.contentMaxWidth - ArticleTheme.dimensions.horizontalMargin * 2f)

    val scroll = rememberScrollState()
    // Without the need to scroll, padding sits outside the scroll container and stays fixed. With
    // it, padding is applied inside the container and scrolls along with the table.
    val scrollModifier = (if (needScroll) modifier else modifier.padding(contentPadding))
        .horizontalScroll(scroll)
    val finalModifier = if (needScroll) {
        scrollModifier.padding(contentPadding)
    } else {
        scrollModifier
    }

    Column(
        modifier = finalModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header row
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(ArticleTheme.colors.primary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Header cells use the same column indices as data cells, so a header and the cells
            // beneath it share one widths entry.
            embed.header.forEachIndexed { colIndex, cell ->
                TableCell(
                    text = cell,
                    isHeader = true,
                    modifier = Modifier.layout { measurable, constraints ->
                        measureColumnCell(this, measurable, constraints, widths, colIndex)
                    },
                )
            }
        }

        // Data rows with alternating backgrounds
        embed.rows.forEachIndexed { rowIndex, row ->
            val background = if (rowIndex % 2 == 0) {
                // Row index 0 is the first data row and counts as even; the header row is not
                // counted.
                ArticleTheme.colors.evenRowBackground
            } else {
                ArticleTheme.colors.oddRowBackground
            }
            Row(
                modifier = Modifier
                    .background(background),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A row with more cells than the header creates width entries for the extra
                // columns.
                row.forEachIndexed { colIndex, cell ->
                    TableCell(
                        text = cell,
                        isHeader = false,
                        rowIndex = rowIndex,
                        modifier = Modifier.layout { measurable, constraints ->
                            measureColumnCell(this, measurable, constraints, widths, colIndex)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Measures the cell with the incoming constraints, then lays it out at the larger of that width
 * and the column's stored maximum, with the content placed at the start edge. For example, if the
 * header measures 120 px and a data cell measures 80 px, the data cell is laid out 120 px wide
 * with 40 px of empty space after its text.
 */
private fun measureColumnCell(
    layoutScope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
    widths: SnapshotStateMap<Int, Int>,
    column: Int,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    val current = widths[column] ?: 0
    val newWidth = maxOf(current, placeable.width)
    // The map is written only when the width grows. Because the map is read during layout, such a
    // write lets earlier cells in that column be measured again at the new width.
    if (newWidth > current) {
        widths[column] = newWidth
    }
    return layoutScope.layout(newWidth, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

@Composable
private fun TableCell(
    text: String,
    isHeader: Boolean,
    modifier: Modifier = Modifier,
    rowIndex: Int = 0,
) {
    val uriHandler = LocalUriHandler.current
    val textStyle = if (isHeader) {
        ArticleTheme.typography.primaryBold
    } else {
        ArticleTheme.typography.primary
    }
    val textColor = if (isHeader) {
        ArticleTheme.colors.onDarkBackground
    } else {
        // This parity must match the one used for the row background, so text and stripe colors
        // pair up.
        if (rowIndex % 2 == 0) ArticleTheme.colors.evenRowText
        else ArticleTheme.colors.oddRowText
    }

    val tableFontSize = 14.sp

    HtmlText(
        text = text,
        fontColor = textColor,
        fontSize = tableFontSize,
        modifier = modifier
            .padding(12.dp)
            .widthIn(
                min = ArticleTheme.dimensions.tableMinColumnWidth,
                max = ArticleTheme.dimensions.tableMaxColumnWidth,
            ),
        style = textStyle,
        onLinkClicked = { url -> openUrl(uriHandler, url) },
    )

}

private fun openUrl(
    uriHandler: UriHandler,
    url: String,
) {
    // Trims surrounding whitespace and ignores blank links without doing anything.
    val value = url.trim().takeIf(String::isNotBlank) ?: return
    // Any exception from the handler is logged under the NativeTable tag instead of escaping from
    // the click callback.
    try {
        uriHandler.openUri(value)
    } catch (exception: Exception) {
        AcLogger.e("NativeTable", "Failed to open url", exception)
    }
}
