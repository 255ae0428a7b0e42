/*
 * Renders a TopTableListContent as a start-aligned column of FeedItemContentView rows, in list
 * order, spaced by the theme's cell vertical spacing. The loading flag disables every row.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.TopTableListContent

@Composable
internal fun TopTableListContentView(
    content: TopTableListContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each row's styles are remembered from that row's own styles. An empty items list yields
        // an empty column.
        content.items.forEach { topContent ->
            FeedItemContentView(
                content = topContent,
                styles = rememberFeedStyles(topContent.styles),
                isDisabled = isLoading,
            )
        }
    }
}
