/*
 * Draws one videos section of the feed, with a heading row above a horizontal list of video items,
 * all on the market background colour. The caller's padding is split between the pieces. The
 * column takes only the vertical part. The heading and the list each take the horizontal part. The
 * heading's text and icon are drawn by TitleImageItemLambda, and the preview supplies sample
 * content through FeedContentVideosPreviewLambda.
 */
package com.evtara.media.news.android.ui.feed.content.videos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.horizontal
import com.evtara.media.news.android.extensions.vertical
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.shared.feeditem.shared.VideoFeedHorizontalListView
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun FeedContentVideosView(
    content: FeedContent.Videos,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
) {

    // Only the vertical padding is applied here, so horizontal insets are not added twice; each
    // child gets them separately below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = NewsTheme.colors.backgroundMarket)
            .padding(values.vertical()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The semantics block marks this row as a heading for accessibility services, and
        // mergeDescendants = false leaves its child nodes separate.
        PilotButton(
            content.title,
            modifier = Modifier
                .padding(values.horizontal())
                .semantics(mergeDescendants = false) {
                    heading()
                },
            content = TitleImageItemLambda.renderTitleAndImage,
        )

        // Horizontal padding is passed as the list's values argument rather than as a modifier, so
        // the list itself decides where to apply it.
        VideoFeedHorizontalListView(
            videos = content.videos,
            layoutType = FeedItemLayoutType.smallVertical,
            feedItemStyle = FeedItemStyle.CONTRASTED,
            modifier = Modifier.fillMaxWidth(),
            values = values.horizontal(),
        )
    }
}

@DevicePreviews
@Composable
fun FeedContentVideosViewPreview() {
    NewsThemePreview(FeedContentVideosPreviewLambda.renderPreview)
}
