/*
 * Lays out feed items as the rows of a two-column grid, one row per index in the given
 * progression. Each row shows the item at that index and the one after it, both weighted equally
 * so they share the width. An index at or beyond the item count produces no row, and the same
 * modifier is applied to every row.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import kotlin.ranges.IntProgression

@Composable
internal fun FeedGridView(
    columnIndexRange: IntProgression,
    content: ClusterContent,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
) {
    // With a step of 2, five items and the range 0..4 give rows (0,1), (2,3) and (4); with a step
    // of 1, adjacent rows would repeat items.
    columnIndexRange.forEach { index ->
        if (content.items.size <= index) return@forEach

        // Each row shows the item at the index and the one after it
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            content.items.getOrNull(index)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.weight(1f),
                    isDisabled = showPlaceholder,
                )
            }
            // When no following item exists, the single weighted item takes the whole row width.
            content.items.getOrNull(index + 1)?.let { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles, content.widget),
                    modifier = Modifier.weight(1f),
                    isDisabled = showPlaceholder,
                )
            }
        }
    }
}
