/*
 * Picks one arrangement for a cluster's items from the screen width in dp and the kind of widget
 * attached to the cluster, then draws it. The public entry point reads the width once and sends
 * the content to a private layout: a tall-widget column, a row with one large item beside a stack,
 * a linear view, or a column with a grid. Each layout fetches items by position with getOrNull, so
 * a cluster with fewer items leaves empty spots and does not fail. The isCondensed flag goes down
 * the same path to disable items, turn on grid placeholders, or hide the tall widget.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedGridView
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * Renders the TwoColumnOneExtraLargeFourMedium cluster layout.
 * The layout arrangement is responsive and adjusts based on the screen breakpoints.
 *
 * @param content The ClusterContent containing items and widget configuration
 * @param modifier Modifier for styling and layout customization
 * @param isCondensed Passed on to the item views; when true, the tall widget is not shown
 */
@Composable
fun ClusterTwoColumnOneExtraLargeFourMedium(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isCondensed: Boolean = false,
) {
    // The width is read on every composition, so a rotation or window resize can move the cluster
    // into a different branch below.
    val width = getScreenWidthDp()

    // Branches are tested in order and the first match wins, so a Tall widget at any width from
    // TABLET_PORTRAIT upward goes to the tall-widget column, even if the width would also pass the
    // landscape test.
    when {
        width >= FeedBreakpoint.TABLET_PORTRAIT.minWidth &&
            content.widget is ClusterWidget.Tall ->
            ClusterTallWidgetColumn(content, modifier, isCondensed)

        // This is reached when the first test failed, either because the width is under
        // TABLET_PORTRAIT or because the widget is not Tall, and then the width is compared
        // against the landscape breakpoint.
        width >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth ->
            ClusterRowWithFourStackedItems(content, modifier, isCondensed)

        // Only widths under TABLET_PORTRAIT use the linear views; a Tall widget there gets its own
        // linear variant.
        width < FeedBreakpoint.TABLET_PORTRAIT.minWidth ->
            if (content.widget is ClusterWidget.Tall)
                // In the else branch only the plain linear view is given fillMaxWidth on top of
                // the caller's modifier.
                ClusterLinearViewWithTallWidget(content, modifier, isCondensed)
            else
                ClusterLinearView(content, modifier.fillMaxWidth(), isCondensed)

        else -> ClusterColumnWithGrid(content, modifier, isCondensed)
    }
}

/**
 * Renders items in a row with wide item on left and 4 stacked items on right.
 */
@Composable
private fun ClusterRowWithFourStackedItems(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isCondensed: Boolean = false,
) {
    // The two weights, 0.6 and 0.4, split the width that is left after the spacing between the
    // large item and the stacked column.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Only the first item gets the wide argument; the safe cast yields null when the widget is
        // not ClusterWidget.Wide.
        content.items.getOrNull(0)?.let { item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles, content.widget),
                modifier = Modifier.weight(0.6f),
                wide = content.widget as? ClusterWidget.Wide,
                isDisabled = isCondensed,
            )
        }
        // The stack holds items 1 to 4 in order, each at full column width; any index past the end
        // of the list is skipped.
        Column(
            modifier = Modifier.weight(0.4f),
            verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // With only three items, for example, indexes 1 and 2 are drawn and the column ends
            // after two entries.
            content.items.getOrNull(1)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = isCondensed,
                )
            }
            content.items.getOrNull(2)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = isCondensed,
                )
            }
            content.items.getOrNull(3)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = isCondensed,
                )
            }
            content.items.getOrNull(4)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = isCondensed,
                )
            }
        }
    }
}

/**
 * Renders items in a column with the first item on top and a grid of further items below.
 */
@Composable
private fun ClusterColumnWithGrid(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isCondensed: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The lead item spans the whole column and gets the Wide widget when there is one, as in
        // the row layout.
        content.items.getOrNull(0)?.let { item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles, content.widget),
                modifier = Modifier.fillMaxWidth(),
                wide = content.widget as? ClusterWidget.Wide,
                isDisabled = isCondensed,
            )
        }
        // The progression 1..4 step 2 contains 1 and 3, and placeholders are shown when the
        // cluster is condensed.
        FeedGridView(
            content = content,
            columnIndexRange = 1..4 step 2,
            showPlaceholder = isCondensed,
        )
    }
}

/**
 * Renders tall widget layout with content on left and widget on right, and a grid below.
 * When condensed, the widget is not shown.
 */
@Composable
private fun ClusterTallWidgetColumn(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isCondensed: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Here the first item gets no wide argument, because the widget in this branch is
            // always Tall.
            content.items.getOrNull(0)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.weight(0.6f),
                    isDisabled = isCondensed,
                )
            }
            // When condensed the widget is left out, and since Row shares space among weighted
            // children only, the 0.6-weighted first item then fills the whole row.
            if (!isCondensed) {
                (content.widget as? ClusterWidget.Tall)?.let {
                    // The widget view comes from the composition local factory, which receives the
                    // Tall widget's content and the 0.4 share of the row.
                    LocalClusterWidgetViewFactory.current.Widget(
                        content = it.content,
                        modifier = Modifier.weight(0.4f)
                    )
                }
            }
        }
        // The grid below the row uses the same index range and placeholder rule as
        // ClusterColumnWithGrid.
        FeedGridView(
            content = content,
            columnIndexRange = 1..4 step 2,
            showPlaceholder = isCondensed,
        )
    }
}
