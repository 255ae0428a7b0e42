package com.taldafen.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** What a grid's items can say about their place in it. */
interface GridScope {
    /** The item takes [span] columns (at least 1, at most all of them). */
    fun Modifier.span(span: () -> Int): Modifier = this.then(GridSpanElement(span))

    /** The item sits in its cell at [alignment] instead of the grid's. */
    fun Modifier.align(alignment: Alignment): Modifier = this.then(GridAlignmentElement(alignment))
}

private object GridScopeInstance : GridScope

/**
 * A grid that lays all its items out at once (it doesn't scroll or recycle): items fill the rows
 * left to right, a row is as tall as its tallest item, and an item that doesn't fit the rest of a
 * row starts the next one.
 */
@Composable
fun VerticalGrid(
    columns: SimpleGridCells,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable GridScope.() -> Unit,
) {
    Layout(content = { GridScopeInstance.content() }, modifier = modifier) { measurables, constraints ->
        val horizontalSpacing = horizontalArrangement.spacing.roundToPx()
        val verticalSpacing = verticalArrangement.spacing.roundToPx()
        val width = constraints.maxWidth
        val count = when (columns) {
            is SimpleGridCells.Fixed -> columns.count.coerceAtLeast(1)
            is SimpleGridCells.Adaptive ->
                ((width + horizontalSpacing) / (columns.minSize.roundToPx() + horizontalSpacing).coerceAtLeast(1)).coerceAtLeast(1)
        }
        val cellWidth = ((width - horizontalSpacing * (count - 1)) / count).coerceAtLeast(0)

        class Cell(val placeable: Placeable, val column: Int, val span: Int, val alignment: Alignment)

        val rows = mutableListOf<MutableList<Cell>>()
        var column = 0
        measurables.forEach { measurable: Measurable ->
            val data = measurable.parentData as? GridParentData
            val span = (data?.span?.invoke() ?: 1).coerceIn(1, count)
            if (rows.isEmpty() || column + span > count) {
                rows.add(mutableListOf())
                column = 0
            }
            val itemWidth = cellWidth * span + horizontalSpacing * (span - 1)
            val placeable = measurable.measure(Constraints(maxWidth = itemWidth.coerceAtLeast(0)))
            rows.last().add(Cell(placeable, column, span, data?.alignment ?: alignment))
            column += span
        }

        val heights = rows.map { row -> row.maxOf { it.placeable.height } }
        val height = (heights.sum() + verticalSpacing * (rows.size - 1).coerceAtLeast(0))
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            var y = 0
            rows.forEachIndexed { index, row ->
                row.forEach { cell ->
                    val cellSize = IntSize(cellWidth * cell.span + horizontalSpacing * (cell.span - 1), heights[index])
                    val offset = cell.alignment.align(IntSize(cell.placeable.width, cell.placeable.height), cellSize, LayoutDirection.Ltr)
                    cell.placeable.placeRelative(cell.column * (cellWidth + horizontalSpacing) + offset.x, y + offset.y)
                }
                y += heights[index] + verticalSpacing
            }
        }
    }
}

/** The older form of [VerticalGrid], whose columns were named cells. */
@Composable
fun VerticalGrid(
    modifier: Modifier = Modifier,
    cells: SimpleGridCells,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable GridScope.() -> Unit,
) = VerticalGrid(cells, modifier, horizontalArrangement, verticalArrangement, alignment, content)
