/*
 * Renders a show feed entry as a column with a title button, a main video, an optional titled row
 * of secondary videos and an optional titled article. All items use the contrasted feed style on
 * the market background. The layout type picked from the screen width is shared by the main video
 * and the article. Each child gets the horizontal part of the content padding on its own, while
 * the column takes only the vertical part.
 */
package com.evtara.media.news.android.ui.feed.content.show

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun FeedContentShowView(
    show: FeedContent.Show,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    // Pairs the tablet-portrait width with Horizontal and 0.dp with LargeVertical, so the main
    // video and the article switch layout together as the available width changes.
    val layoutType = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to FeedItemLayoutType.Horizontal,
        0.dp to FeedItemLayoutType.LargeVertical,
    )
    // Only vertical padding goes here, because the lazy row below must receive the horizontal
    // padding as contentPadding rather than as an outer margin.
    Column(
        modifier = modifier
            .background(color = NewsTheme.colors.backgroundMarket)
            .padding(contentPaddingValues.vertical()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PilotButton(
            show.title,
            modifier = Modifier
                .padding(contentPaddingValues.horizontal())
                .semantics(mergeDescendants = false) {
                    // Marks the title as a heading for accessibility services; mergeDescendants is
                    // false, so the button's inner content is not merged into this node.
                    heading()
                },
        ) {
            ComposableSingletonsFeedContentShowViewKt.titleImageRowContent(this, it)
        }
        ArticleVideoFeedContentView(
            content = show.mainVideo,
            type = layoutType,
            style = FeedItemStyle.CONTRASTED,
            modifier = Modifier
                .padding(contentPaddingValues.horizontal())
                .padding(top = 10.dp),
        )
        // The section titles are optional and independent of their content, so a title can appear
        // with no videos or article beneath it, and the reverse.
        show.secondaryVideosTopTitle?.let { secondaryVideosTitle ->
            Text(
                text = secondaryVideosTitle,
                modifier = Modifier
                    .padding(contentPaddingValues.horizontal())
                    .padding(top = 24.dp),
                color = NewsTheme.colors.textTagAndDuration,
                style = NewsTheme.typography.headline2,
            )
        }
        // A null list skips the row entirely, but an empty list still adds an empty row with its
        // 16dp top padding. Horizontal padding is passed as contentPadding so items scroll edge to
        // edge but rest inset.
        show.secondaryVideos?.let { secondaryVideos ->
            LazyRow(
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = contentPaddingValues.horizontal(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Secondary videos always use the small vertical layout at a fixed theme width,
                // whatever the screen width.
                items(secondaryVideos) { video ->
                    ArticleVideoFeedContentView(
                        content = video,
                        type = FeedItemLayoutType.smallVertical,
                        style = FeedItemStyle.CONTRASTED,
                        modifier = Modifier
                            .width(NewsTheme.dimensions.secondaryVideoWidth),
                    )
                }
            }
        }
        show.articleTopTitle?.let { articlesTitle ->
            Text(
                text = articlesTitle,
                modifier = Modifier
                    .padding(contentPaddingValues.horizontal())
                    .padding(top = 24.dp),
                color = NewsTheme.colors.textTagAndDuration,
                style = NewsTheme.typography.headline2,
            )
        }
        // The article is drawn like the main video, with the same width-based layout and a 10dp
        // top gap. Nothing is drawn when it is null.
        show.article?.let {
            ArticleVideoFeedContentView(
                content = it,
                type = layoutType,
                style = FeedItemStyle.CONTRASTED,
                modifier = Modifier
                    .padding(contentPaddingValues.horizontal())
                    .padding(top = 10.dp),
            )
        }
    }
}

@DevicePreviews
@Composable
fun FeedContentShowViewPreview() {
    NewsThemePreview {}
}
