/*
 * Adds padding arithmetic for Compose: the side-by-side sum and difference of two PaddingValues,
 * and copies that keep only the vertical or only the horizontal sides. Start and end are read
 * through the composition's LayoutDirection. That is why plus, minus and horizontal are
 * composable, while vertical needs no direction and is a plain function.
 */
package com.evtara.media.utils.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

@Composable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    // Adds each side on its own, so a start of 8.dp plus 4.dp gives 12.dp.
    return PaddingValues(
        start = calculateStartPadding(layoutDirection) +
            other.calculateStartPadding(layoutDirection),
        top = calculateTopPadding() +
            other.calculateTopPadding(),
        end = calculateEndPadding(layoutDirection) +
            other.calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() +
            other.calculateBottomPadding(),
    )
}

@Composable
operator fun PaddingValues.minus(other: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    // Each side is clamped at zero, so 8.dp minus 12.dp gives 0.dp rather than a negative padding.
    return PaddingValues(
        start = max(
            calculateStartPadding(layoutDirection) -
                other.calculateStartPadding(layoutDirection),
            0.dp,
        ),
        top = max(
            calculateTopPadding() -
                other.calculateTopPadding(),
            0.dp,
        ),
        end = max(
            calculateEndPadding(layoutDirection) -
                other.calculateEndPadding(layoutDirection),
            0.dp,
        ),
        bottom = max(
            calculateBottomPadding() -
                other.calculateBottomPadding(),
            0.dp,
        ),
    )
}

/**
 * Keeps only top and bottom. Start and end default to zero, so no layout direction is read.
 */
fun PaddingValues.vertical() =
    PaddingValues(
        top = calculateTopPadding(),
        bottom = calculateBottomPadding(),
    )

/**
 * Keeps only start and end, resolved with the current layout direction. Top and bottom become
 * zero.
 */
@Composable
fun PaddingValues.horizontal() =
    PaddingValues(
        start = calculateStartPadding(LocalLayoutDirection.current),
        end = calculateEndPadding(LocalLayoutDirection.current),
    )
