package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dralanor.compose.utils.valueWithWidthThresholds

@Immutable
class NewsDimensions(
    val horizontalMarginPhone: Dp,
    val horizontalMarginTabletPortrait: Dp,
    val horizontalMarginTabletLandscape: Dp,
    val dividerThickness: Dp,
    val maxWidthLargeTablet: Dp,
    val maxWidthMediumTablet: Dp,
    val updatedTime: Dp,
    val tablet10InchesLandscape: Dp,
    val tablet10InchesPortrait: Dp,
    val defaultThumbnailImageRatio: Float,
    val bigThumbnailImageRatio: Float,
    val posterImageRatio: Float,
    val videoPlayerAspectRatio: Float
) {
    // Breakpoints are read from the theme's current dimensions
    val horizontalMargin
        /**
         * Pairs run from the widest breakpoint down to the 0.dp fallback. With the defaults, an
         * 800dp-wide window is at least 720 but below 1024, so the margin is 32dp.
         */
        @Composable get() = valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesLandscape to horizontalMarginTabletLandscape,
            NewsTheme.dimensions.tablet10InchesPortrait to horizontalMarginTabletPortrait,
            0.dp to horizontalMarginPhone
        )

    val maxWidth
        /**
         * Both breakpoints and widths come from NewsTheme.dimensions, not this instance, so an
         * instance that is not the provided one still returns the theme's values.
         */
        @Composable get() = valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesLandscape to NewsTheme.dimensions.maxWidthLargeTablet,
            0.dp to NewsTheme.dimensions.maxWidthMediumTablet
        )

    /**
     * The fixed width for secondary videos.
     * 3 levels of breakpoints:
     * 1. Large Tablet (Width >= [tablet10InchesLandscape]): 344dp.
     * 2. Small Tablet (Width >= [tablet10InchesPortrait]): 246dp.
     * 3. Phone (Width < [tablet10InchesPortrait]): 216dp.
     */
    val secondaryVideoWidth
        @Composable get() = valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesLandscape to 344.dp,
            NewsTheme.dimensions.tablet10InchesPortrait to 246.dp,
            0.dp to 216.dp
        )

    /**
     * The spacing between rows in a Tablet layout.
     * 1. 100dp (Width >= [tablet10InchesLandscape]).
     * 2. 60dp otherwise.
     */
    val tabletRowSpacing
        @Composable get() = valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesLandscape to 100.dp,
            0.dp to 60.dp
        )
}
