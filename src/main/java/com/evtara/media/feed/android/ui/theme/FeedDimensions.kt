package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.utils.ui.valueWithWidthThresholds

/**
 * Dimensions shared among the different UI layouts.
 *
 * @property [horizontalMarginPhone] The margin on phones.
 * @property [horizontalMarginTabletPortrait] The margin for Tablets with width less than 10 inches in portrait mode.
 * @property [horizontalMarginTabletLandscape] The margin for tablets with width greater than 10 inches in landscape mode
 * @property [verticalMarginPhone] The vertical space of a header on a phone.
 * @property [verticalMarginTablet] The vertical space of a header on a tablet.
 * @property [tablet10InchesLandscape] Minimum width for a 10 inches tablet landscape way.
 * @property [tablet10InchesPortrait] Minimum width for a 10 inches tablet portrait way.
 * @property [imageCornerRadius] Corner radius of the background image.
 * @property [cellHorizontalSpacing] Horizontal spacing of the cell.
 * @property [cellVerticalSpacing] Vertical spacing of the cells.
 * @property [buttonCornerRadius] Radius corner of a button.
 * @property [blockVerticalSpacing] The vertical spacing of a block.
 * @property [linearGridMinSize] The minimum size allowed of the span size within a linear grid.
 */
@Immutable
class FeedDimensions(
    val horizontalMarginPhone: Dp,
    val horizontalMarginTabletPortrait: Dp,
    val horizontalMarginTabletLandscape: Dp,
    val verticalMarginPhone: Dp = 20.dp,
    val verticalMarginTablet: Dp = 30.dp,
    val tablet10InchesLandscape: Dp,
    val tablet10InchesPortrait: Dp,
    val imageCornerRadius: Dp,
    val cellHorizontalSpacing: Dp,
    val cellVerticalSpacing: Dp,
    val buttonCornerRadius: Dp,
    val blockVerticalSpacing: Dp,
    val linearGridMinSize: Dp,
) {

    /**
     * Returns the vertical margin when [useVerticalMargin] is true, else [blockVerticalSpacing].
     */
    @Composable
    fun blockVerticalSpacing(
        useVerticalMargin: Boolean,
    ): Dp = if (useVerticalMargin) {
        // This depends on window width through valueWithWidthThresholds, which is why the function
        // must be @Composable. With defaults it yields 30.dp on tablet widths and 20.dp on phones.
        verticalMargin
    } else {
        // The bare name resolves to the property, not to this function, so there is no recursion.
        // It is a fixed 19.dp by default at every width, just under the 20.dp phone vertical
        // margin.
        blockVerticalSpacing
    }

    /**
     * Get margin based on the device type.
     */
    @get:Composable
    val horizontalMargin: Dp
        get() = valueWithWidthThresholds(
            tablet10InchesLandscape to horizontalMarginTabletLandscape,
            tablet10InchesPortrait to horizontalMarginTabletPortrait,
            0.dp to horizontalMarginPhone,
        )

    /**
     * Get vertical margin based on the device type.
     */
    @get:Composable
    val verticalMargin: Dp
        get() = valueWithWidthThresholds(
            tablet10InchesPortrait to verticalMarginTablet,
            0.dp to verticalMarginPhone,
        )
}
