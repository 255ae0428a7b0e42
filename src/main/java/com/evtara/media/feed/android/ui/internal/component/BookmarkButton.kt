package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.evtara.media.feed.viewmodel.content.BookmarkButton as BookmarkButtonContent

/**
 * The bookmark toggle of a feed item: its icon follows the item's bookmark state, and a tap
 * toggles it. While loading it shows as a placeholder and takes no tap.
 */
@Composable
internal fun BookmarkButton(
    bookmark: BookmarkButtonContent,
    showLoadingPlaceholder: Boolean,
    modifier: Modifier = Modifier,
) {
    val content by bookmark.content.collectAsState()
    Image(
        painter = content.imageResource.pilotImageResourcePainter(),
        contentDescription = content.contentDescription,
        colorFilter = ColorFilter.tint(FeedTheme.colors.primaryImageTintColor),
        modifier = modifier
            .size(24.dp)
            .loadingPlaceholder(showLoadingPlaceholder, color = FeedTheme.colors.onPrimaryBackground)
            .clickable(enabled = !showLoadingPlaceholder, onClick = bookmark.action),
    )
}
