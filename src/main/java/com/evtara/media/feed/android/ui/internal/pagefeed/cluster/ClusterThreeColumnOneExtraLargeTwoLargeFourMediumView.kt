/*
 * Renders a cluster in one of two layouts, chosen by the current screen width. Below the
 * tablet-portrait breakpoint it shows a linear list. At or above it, a top row places a large
 * first item beside a column holding the second and third items, with a grid underneath. The
 * isEdgeToEdge flag reaches every child under a different name: preview, isDisabled or
 * showPlaceholder. Items are read by fixed index, and an index with no item renders nothing.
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
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
public fun ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isEdgeToEdge: Boolean = false,
) {
    val screenWidth = getScreenWidthDp()

    // The check is inclusive, so a width exactly equal to the tablet-portrait minimum already gets
    // the tablet layout.
    if (screenWidth >= FeedBreakpoint.TABLET_PORTRAIT.minWidth) {
        TabletLayout(modifier = modifier, content = content, isEdgeToEdge = isEdgeToEdge)
    } else {
        MobileLayout(modifier = modifier, content = content, isEdgeToEdge = isEdgeToEdge)
    }
}

/**
 * The whole cluster goes through ClusterLinearView, with fillMaxWidth appended to the caller's
 * modifier rather than replacing it.
 */
@Composable
private fun MobileLayout(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isEdgeToEdge: Boolean = false,
) = ClusterLinearView(
    content = content,
    modifier = modifier.fillMaxWidth(),
    preview = isEdgeToEdge,
)

@Composable
private fun TabletLayout(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isEdgeToEdge: Boolean = false,
) {
    // Theme vertical spacing separates the top row from the grid below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top row with the main item and stacked items
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Main item
            content.items.getOrNull(0)?.let { item ->
                val styles = rememberFeedStyles(item.styles, content.widget)

                (content.widget as? ClusterWidget.Wide)
                    .let {
                        // The safe cast yields null when the widget isn't ClusterWidget.Wide.
                        // Because plain let follows rather than ?.let, the item is still drawn,
                        // just with wide set to null.
                        FeedItemContentView(
                            content = item,
                            styles = styles,
                            modifier = Modifier.weight(0.75f),
                            wide = it,
                            isDisabled = isEdgeToEdge,
                        )
                    }
            }

            // Stacked items
            Column(
                modifier = Modifier.weight(0.25f),
                verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Items 1 and 2 stack in the 0.25-weight column beside item 0, which has weight
                // 0.75. With fewer items those slots stay empty, but the column keeps its weight.
                content.items.getOrNull(1)?.let { item ->
                    FeedItemContentView(
                        item,
                        rememberFeedStyles(item.styles, content.widget),
                        modifier = Modifier.fillMaxWidth(),
                        isDisabled = isEdgeToEdge,
                    )
                }

                content.items.getOrNull(2)?.let { item ->
                    FeedItemContentView(
                        item,
                        rememberFeedStyles(item.styles, content.widget),
                        modifier = Modifier.fillMaxWidth(),
                        isDisabled = isEdgeToEdge,
                    )
                }
            }
        }

        // 3..5 step 2 is the progression 3, 5, so 4 is not in it.
        FeedGridView(
            columnIndexRange = 3..5 step 2,
            content = content,
            showPlaceholder = isEdgeToEdge,
        )
    }
}
