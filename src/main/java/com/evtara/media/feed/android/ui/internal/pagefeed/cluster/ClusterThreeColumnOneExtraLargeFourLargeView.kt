/*
 * Lays out a cluster of content items in one of three arrangements picked from the current screen
 * width: tablet landscape, tablet portrait, or the linear view. Both tablet layouts give item 0
 * the largest cell, place items 1 and 2 as smaller cells beside it and put items 3 and 4 after
 * them. Each item gets styles from rememberFeedStyles with its own breakpoints and the cluster
 * widget. The isDark flag is passed down as isDisabled on every item cell and as showPlaceholder
 * on the grid.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedGridView
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedHorizontalDivider
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ClusterThreeColumnOneExtraLargeFourLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    // The when takes the first branch whose check holds, so a width that meets both tablet
    // minimums gets the landscape layout. Any width below the portrait minimum falls through to
    // ClusterLinearView.
    val screenWidth = getScreenWidthDp()
    when {
        screenWidth >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth ->
            TabletLandscapeView(content = content, modifier = modifier, isDark)

        screenWidth >= FeedBreakpoint.TABLET_PORTRAIT.minWidth ->
            TabletPortraitView(content = content, modifier = modifier, isDark)

        else -> ClusterLinearView(content = content, modifier = modifier, isDark)
    }
}

// First item on the left, items 1..2 and 3..4 as two rows on the right.
@Composable
private fun TabletLandscapeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    // The two children share the row by equal weight: item 0 on the left and the column of smaller
    // items on the right, each about half the width minus the spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = FeedTheme.dimensions.cellHorizontalSpacing
        ),
        verticalAlignment = Alignment.Top
    ) {
        // getOrNull means an empty item list draws no lead cell while the right column is still
        // laid out. Only this cell receives wide, which is null unless the widget is
        // ClusterWidget.Wide.
        content.items.getOrNull(0)?.let { item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(
                    breakpoints = item.styles,
                    clusterWidget = content.widget
                ),
                wide = content.widget as? ClusterWidget.Wide,
                modifier = Modifier.weight(1f),
                isDisabled = isDark
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                space = FeedTheme.dimensions.cellVerticalSpacing
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Intersecting with the indices skips positions past the end. With 2 items the indices
            // are 0..1, so only index 1 is drawn, and its weight of 1f lets it fill the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = FeedTheme.dimensions.cellHorizontalSpacing
                ),
                verticalAlignment = Alignment.Top
            ) {
                (1..2).intersect(content.items.indices).forEach { index ->
                    content.items[index].also { item ->
                        FeedItemContentView(
                            content = item,
                            styles = rememberFeedStyles(
                                breakpoints = item.styles,
                                clusterWidget = content.widget
                            ),
                            modifier = Modifier.weight(1f),
                            isDisabled = isDark
                        )
                    }
                }
            }
            // The divider row appears only when the large-layout setting asks for it and item 3
            // exists, so it separates the upper pair from the lower pair.
            if (content.largeLayoutSettings.showBottomBorder && content.items.size > 3) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = FeedTheme.dimensions.cellHorizontalSpacing
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    FeedHorizontalDivider(modifier = Modifier.weight(1f))
                    // The extra argument is true only when item 4 exists, so with exactly four
                    // items the right-hand divider receives false.
                    FeedHorizontalDivider(modifier = Modifier.weight(1f), content.items.size > 4)
                }
            }
            // The lower pair uses the same intersect guard. With four items only index 3 is drawn
            // and takes the full row width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = FeedTheme.dimensions.cellHorizontalSpacing
                ),
                verticalAlignment = Alignment.Top
            ) {
                (3..4).intersect(content.items.indices).forEach { index ->
                    content.items[index].also { item ->
                        FeedItemContentView(
                            content = item,
                            styles = rememberFeedStyles(
                                breakpoints = item.styles,
                                clusterWidget = content.widget
                            ),
                            modifier = Modifier.weight(1f),
                            isDisabled = isDark
                        )
                    }
                }
            }
        }
    }
}

// First item beside a column of items 1..2, with items 3..4 in a grid below.
@Composable
private fun TabletPortraitView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = FeedTheme.dimensions.cellHorizontalSpacing
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // The weights are 2f against 1f, so item 0 gets two thirds of the row width after spacing
        // and the stacked pair gets one third.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = FeedTheme.dimensions.cellHorizontalSpacing
            ),
            verticalAlignment = Alignment.Top
        ) {
            // The lead item is skipped on an empty list, as in the landscape layout, and is again
            // the only cell given the wide widget.
            content.items.getOrNull(0)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(
                        breakpoints = item.styles,
                        clusterWidget = content.widget
                    ),
                    wide = content.widget as? ClusterWidget.Wide,
                    modifier = Modifier.weight(2f),
                    isDisabled = isDark
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    space = FeedTheme.dimensions.cellVerticalSpacing
                ),
                horizontalAlignment = Alignment.Start
            ) {
                (1..2).intersect(content.items.indices).forEach { index ->
                    content.items[index].also { item ->
                        val style = rememberFeedStyles(
                            breakpoints = item.styles,
                            clusterWidget = content.widget
                        )
                        // Inside a Column the cell uses fillMaxWidth instead of a weight, so it
                        // spans the one-third side column.
                        FeedItemContentView(
                            content = item,
                            styles = style,
                            modifier = Modifier.fillMaxWidth(),
                            isDisabled = isDark
                        )
                        // The divider is drawn only after item 1, between the two stacked items.
                        // It depends on the medium-layout setting, not on whether item 2 exists,
                        // so a two-item cluster can still end in a divider.
                        if (index == 1 && content.mediumLayoutSettings.showBottomBorder) {
                            FeedHorizontalDivider(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
        // The progression 3..4 step 2 holds only 3. The grid gets the whole content, with isDark
        // as showPlaceholder, so FeedGridView decides which items it draws.
        FeedGridView(columnIndexRange = 3..4 step 2, content = content, showPlaceholder = isDark)
    }
}
