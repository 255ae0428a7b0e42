/*
 * Shows a list of video feed items as a horizontally scrolling lazy row, with 16 dp between items.
 * The composable builds the row and hands item creation to a private helper, which adds one lazy
 * item per video index. Each item renders ArticleVideoFeedContentView at the theme's secondary
 * video width, using the shared layout type and style.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

@Composable
fun VideoFeedHorizontalListView(
    videos: List<ArticleVideoFeedContent>,
	layoutType: FeedItemLayoutType,
	feedItemStyle: FeedItemStyle,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
) {
    // Content padding defaults to zero, so the first item sits flush with the row edge unless the
    // caller passes padding.
    LazyRow(
        modifier = modifier,
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        addVideoItems(videos, layoutType, feedItemStyle, this)
    }
}

/**
 * Items are addressed by index into videos, so an empty list adds no items and leaves an empty
 * row.
 */
private fun addVideoItems(
    videos: List<ArticleVideoFeedContent>,
	layoutType: FeedItemLayoutType,
	feedItemStyle: FeedItemStyle,
    lazyRow: LazyListScope,
) {
    // No key is given, so items are identified by position. contentType returns null for each
    // item, so all items share a single content type.
    lazyRow.items(
        count = videos.size,
        contentType = { null }
    ) { item ->
        ArticleVideoFeedContentView(
            videos[item],
            layoutType,
            feedItemStyle,
            Modifier.width(NewsTheme.dimensions.secondaryVideoWidth),
            true
        )
    }
}
