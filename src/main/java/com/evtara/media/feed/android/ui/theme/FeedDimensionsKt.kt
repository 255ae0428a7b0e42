package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

/**
 * Local staticCompositionLocalOf with a default [FeedDimensions] instance.
 */
val LocalFeedDimensions = staticCompositionLocalOf { feedDimensions() }

/**
 * Helper function to build a [FeedDimensions] instance with default values.
 */
fun feedDimensions(
    horizontalMarginPhone: Dp = 16.dp,
    horizontalMarginTabletPortrait: Dp = 32.dp,
    horizontalMarginTabletLandscape: Dp = 40.dp,
    tablet10InchesLandscape: Dp = FeedBreakpoint.TABLET_LANDSCAPE.minWidth.dp,
    tablet10InchesPortrait: Dp = FeedBreakpoint.TABLET_PORTRAIT.minWidth.dp,
    imageCornerRadius: Dp = 12.dp,
    cellHorizontalSpacing: Dp = 16.dp,
    cellVerticalSpacing: Dp = 24.dp,
    buttonCornerRadius: Dp = 5.dp,
    blockVerticalSpacing: Dp = 19.dp,
    linearGridMinSize: Dp = 360.dp,
) = FeedDimensions(
    horizontalMarginPhone = horizontalMarginPhone,
    horizontalMarginTabletPortrait = horizontalMarginTabletPortrait,
    horizontalMarginTabletLandscape = horizontalMarginTabletLandscape,
    tablet10InchesLandscape = tablet10InchesLandscape,
    tablet10InchesPortrait = tablet10InchesPortrait,
    imageCornerRadius = imageCornerRadius,
    cellHorizontalSpacing = cellHorizontalSpacing,
    cellVerticalSpacing = cellVerticalSpacing,
    buttonCornerRadius = buttonCornerRadius,
    blockVerticalSpacing = blockVerticalSpacing,
    linearGridMinSize = linearGridMinSize,
)
