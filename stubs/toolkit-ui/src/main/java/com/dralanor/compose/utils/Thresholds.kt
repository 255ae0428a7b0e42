// Stand-in for the toolkit's compose utilities (width thresholds, shapes, font size range): written from its callers in this project.
package com.dralanor.compose.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The value of the first threshold the screen width reaches; list them widest first, ending
 * with 0.dp. With no threshold reached, the last value.
 */
@Composable
fun <T> valueWithWidthThresholds(vararg thresholds: Pair<Dp, T>): T {
    val width = screenWidth()
    return thresholds.firstOrNull { width >= it.first }?.second ?: thresholds.last().second
}

/** Rounded top corners, square bottom ones. */
fun RoundedCornerShapeTop(size: Dp) = RoundedCornerShape(topStart = size, topEnd = size, bottomStart = 0.dp, bottomEnd = 0.dp)

/** The sizes AutoResizeText searches between, and how close the search gets. */
data class FontSizeRange(val max: TextUnit, val min: TextUnit = 12.sp, val tolerance: TextUnit = 0.5.sp)
