/*
 * Lays out a cluster of feed items in one of four arrangements, chosen from the current screen
 * width and whether the cluster's widget is Tall. The entry point compares the width against the
 * tablet-portrait breakpoint and delegates to a private composable. Narrow screens fall back to
 * the shared linear cluster views, while wide screens build two-column rows here. Items are read
 * by index with getOrNull, so a cluster with fewer items renders fewer cells. In the two-column
 * layouts, hideWidget is passed to each item as isDisabled, and in the tall layout it also drops
 * the widget itself.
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
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
internal fun ClusterTwoColumnOneExtraLargeTwoLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    hideWidget: Boolean = false,
) {
    val screenWidthDp = getScreenWidthDp()
    // The Tall test must come before the plain width test. A Tall widget at or above the
    // breakpoint takes the tall two-column layout, and any other widget type on such a screen
    // falls through to the wide one.
    if (screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth && content.widget is ClusterWidget.Tall) {
        TallWidgetTwoColumnCluster(content, modifier, hideWidget)
    } else if (screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth) {
        WideTwoColumnCluster(content, modifier, hideWidget)
    } else if (content.widget is ClusterWidget.Tall) {
        TallWidgetLinearCluster(content, modifier, hideWidget)
    } else {
        FullWidthLinearCluster(content, modifier, hideWidget)
    }
}

@Composable
private fun FullWidthLinearCluster(content: ClusterContent, modifier: Modifier = Modifier, hideWidget: Boolean = false) {
    // Unlike the tall linear variant, this one forces the caller's modifier to full width.
    ClusterLinearView(content, modifier.fillMaxWidth(), hideWidget)
}

@Composable
private fun TallWidgetLinearCluster(content: ClusterContent, modifier: Modifier = Modifier, hideWidget: Boolean = false) {
    ClusterLinearViewWithTallWidget(content, modifier, hideWidget)
}

@Composable
private fun WideTwoColumnCluster(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    hideWidget: Boolean = false,
) {
    // Weights share the width left after spacing: item 0 takes three quarters, and the stacked
    // column of items 1 and 2 takes one quarter.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Only a Wide widget is handed to the lead item, and any other widget type yields null
        // here.
        content.items.getOrNull(0)?.let { item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles, content.widget),
                modifier = Modifier.weight(0.75f),
                wide = content.widget as? ClusterWidget.Wide,
                isDisabled = hideWidget,
            )
        }
        Column(
            modifier = Modifier.weight(0.25f),
            verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            content.items.getOrNull(1)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = hideWidget,
                )
            }
            content.items.getOrNull(2)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    isDisabled = hideWidget,
                )
            }
        }
    }
}

@Composable
private fun TallWidgetTwoColumnCluster(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    hideWidget: Boolean = false,
) {
    // This is a safe cast: from the entry point the widget is already Tall, and a null result only
    // omits the widget cell.
    val widget = content.widget as? ClusterWidget.Tall
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            content.items.getOrNull(0)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.weight(0.6f),
                    isDisabled = hideWidget,
                )
            }
            // When the widget is hidden, item 0 is the only weighted child in the row, so its 0.6
            // weight takes all the remaining width.
            if (!hideWidget) {
                widget?.let {
                    LocalClusterWidgetViewFactory.current.Widget(it.content, Modifier.weight(0.4f))
                }
            }
        }
        // The progression 1..2 with step 2 contains only index 1, and hideWidget is passed through
        // as showPlaceholder.
        FeedGridView(IntRange(1, 2).step(2), content = content, showPlaceholder = hideWidget)
    }
}
