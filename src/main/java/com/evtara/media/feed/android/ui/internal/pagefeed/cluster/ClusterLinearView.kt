/*
 * Stacks a cluster's items in a start-aligned column spaced by the theme's cell vertical spacing,
 * drawing each at full width through FeedItemContentView with styles remembered from the item's
 * styles and the cluster widget.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget

/**
 * When content.items is empty the column is emitted with no children.
 */
@Composable
internal fun ClusterLinearView(content: ClusterContent, modifier: Modifier = Modifier, preview: Boolean = false) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Index 0 receives the widget only if it is ClusterWidget.Wide; a Tall widget, or any
        // later index, passes null.
        content.items.forEachIndexed { index, contentItem ->
            FeedItemContentView(
                contentItem,
                rememberFeedStyles(contentItem.styles, clusterWidget = content.widget),
                Modifier.fillMaxWidth(),
                // Only the first item carries a wide widget
                content.widget.takeIf { index == 0 } as? ClusterWidget.Wide,
                preview
            )
        }
    }
}
