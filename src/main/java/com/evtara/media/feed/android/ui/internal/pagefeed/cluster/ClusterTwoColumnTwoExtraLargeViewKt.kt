/*
 * Lays out a cluster as two equal-width items side by side on wide screens, and falls back to the
 * linear cluster layout on narrower ones. On each composition the public composable reads the
 * screen width and compares it with the tablet-portrait breakpoint. It then hands the same
 * content, modifier and highlight flag to either the private row builder or ClusterLinearView.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ClusterTwoColumnTwoExtraLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
) {
    val screenWidth = getScreenWidthDp()
    // Column mode only applies at Tablet Portrait and above
    val isTabletOrAbove = screenWidth >= FeedBreakpoint.TABLET_PORTRAIT.minWidth
    // The comparison is inclusive, so a screen exactly at the breakpoint width gets the two-column
    // row.
    if (isTabletOrAbove) {
        twoColumnRow(content = content, modifier = modifier, isHighlighted = isHighlighted)
    } else {
        // In the fallback, the highlight flag is passed as the linear view's preview argument
        // rather than as a disabled flag.
        ClusterLinearView(content = content, modifier = modifier, preview = isHighlighted)
    }
}

@Composable
private fun twoColumnRow(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Only the first two items are drawn and any further items are ignored. A missing item
        // drops its slot, so a one-item cluster shows a single weight-1 item filling the whole
        // row.
        content.items.getOrNull(0)?.let {
            // A highlighted cluster draws both of its items as disabled.
            FeedItemContentView(
                content = it,
                styles = rememberFeedStyles(it.styles),
                modifier = Modifier.weight(1f),
                isDisabled = isHighlighted,
            )
        }
        content.items.getOrNull(1)?.let {
            FeedItemContentView(
                content = it,
                styles = rememberFeedStyles(it.styles),
                modifier = Modifier.weight(1f),
                isDisabled = isHighlighted,
            )
        }
    }
}
