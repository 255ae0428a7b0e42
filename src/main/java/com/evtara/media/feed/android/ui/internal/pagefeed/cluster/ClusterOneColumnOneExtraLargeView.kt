/*
 * Draws the one-column, one-extra-large layout by passing its arguments unchanged to
 * ClusterLinearViewWithTallWidget, so it shows the item list plus any tall widget.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.ClusterContent

@Composable
internal fun ClusterOneColumnOneExtraLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    preview: Boolean = false
) {
    ClusterLinearViewWithTallWidget(content, modifier, preview)
}
