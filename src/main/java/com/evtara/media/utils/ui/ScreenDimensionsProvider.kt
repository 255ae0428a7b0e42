package com.evtara.media.utils.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import unnamed.Diagnostics

/**
 * Reading this outside ScreenDimensionsProvider throws, because the default factory calls error.
 */
val LocalScreenDimensions =
    staticCompositionLocalOf<ScreenDimensions> {
        error("LocalScreenDimensions not provided")
    }

@Composable
@SuppressLint("UnusedBoxWithConstraintsScope")
fun ScreenDimensionsProvider(
    content: @Composable () -> Unit,
) {
    BoxWithConstraints {
        val density = LocalDensity.current
        // Inside an unbounded parent these constraints are Dp.Infinity.
        val widthDp = maxWidth
        val heightDp = maxHeight
        val screenDimensions = ScreenDimensions(widthDp = widthDp, heightDp = heightDp)
        CompositionLocalProvider(
            LocalScreenDimensions provides screenDimensions,
            content = content,
        )
    }
}

@Composable
fun <T> valueWithHeightThresholds(vararg pairs: Pair<Dp, T>): T {
    val height = getScreenHeightDp()
    return selectThresholdValue(height, *pairs)
}

@Composable
fun <T> valueWithWidthThresholds(vararg pairs: Pair<Dp, T>): T {
    val width = getScreenWidthDp()
    return selectThresholdValue(width, *pairs)
}

/**
 * Truncates toward zero, so 411.7dp becomes 411 before any threshold comparison.
 */
@Composable
fun getScreenHeightDp(): Int = LocalScreenDimensions.current.heightDp.value.toInt()

@Composable
fun getScreenWidthDp(): Int = LocalScreenDimensions.current.widthDp.value.toInt()

@Composable
fun screenHeight(): Dp = getScreenHeightDp().dp

@Composable
fun screenWidth(): Dp = getScreenWidthDp().dp

// Picks the value of the first threshold that comparatorInDp exceeds; reports and falls back to the last threshold's value when none matches.
@Suppress("UNCHECKED_CAST")
fun <T> selectThresholdValue(comparatorInDp: Int, vararg thresholds: Pair<Dp, T>): T {
    // The first match in argument order wins and the comparison is strict, so list thresholds
    // largest first: height 700 with (800 to a, 600 to b) gives b, and height 600 matches neither, so it falls back to b.
    val element = thresholds.firstOrNull { p -> comparatorInDp > p.first.value }
    if (element == null) {
        Diagnostics.report("Unmapped value ", comparatorInDp)
        return thresholds.lastOrNull()?.second as T
    }
    return element.second
}
