/*
 * Renders a cluster as the plain linear item list, followed below it in an outer column with the
 * same theme spacing by the cluster's tall widget, drawn by the factory from
 * LocalClusterWidgetViewFactory.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget

@Composable
internal fun ClusterLinearViewWithTallWidget(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    preview: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A Wide or absent widget gives null here, so only the list is drawn; ClusterLinearView
        // still receives the full content.
        val tallWidget = content.widget as? ClusterWidget.Tall
        ClusterLinearView(
            content,
            modifier = Modifier.fillMaxWidth(),
            preview
        )
        // Preview rendering skips the factory widget.
        if (!preview) {
            tallWidget?.let {
                LocalClusterWidgetViewFactory.current.Widget(it.content, Modifier.fillMaxWidth())
            }
        }
    }
}
