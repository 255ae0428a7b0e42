/*
 * Renders the video page as a vertical stack built from a StateFlow of page items: section titles
 * become headline text, single videos become horizontal feed cards, and video groups become a
 * horizontally scrolling row of small vertical cards. The flow is collected inside the Column, so
 * each new list recomposes the stack. The caller's padding goes on each child rather than on the
 * Column, which lets the scrolling row reach the screen edges.
 */
package com.evtara.media.news.android.ui.videopage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.videopage.VideoPageItem
import com.dralanor.compose.utils.valueWithWidthThresholds

import kotlinx.coroutines.flow.StateFlow

@Composable
fun VideoPageContentView(
    items: StateFlow<List<VideoPageItem>>,
    modifier: Modifier = Modifier,
    values: PaddingValues
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            // Tighter spacing up to the 10-inch tablet portrait width, wider beyond it
            valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 16.dp,
                0.dp to 32.dp
            )
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // A StateFlow always holds a value, so collectAsState needs no initial value; an empty
        // list renders an empty Column.
        val currentItems by items.collectAsState()
        // Every item is composed eagerly and without keys, so this outer list is not virtualised,
        // unlike the inner LazyRow.
        currentItems.forEach { currentItem ->
            when (currentItem) {
                is VideoPageItem.SectionTitle -> {
                    Text(
                        text = currentItem.title,
                        style = NewsTheme.typography.headline2,
                        color = NewsTheme.colors.textTitle,
                        modifier = Modifier.padding(values)
                    )
                }
                is VideoPageItem.Video -> {
                    ArticleVideoFeedContentView(
                        content = currentItem.content,
                        type = FeedItemLayoutType.Horizontal,
                        style = FeedItemStyle.NORMAL,
                        modifier = Modifier.padding(values)
                    )
                }
                is VideoPageItem.HorizontalVideos -> {
                    // Passing values as contentPadding instead of as a padding modifier insets the
                    // first and last cards while the row still scrolls across the padded area.
                    LazyRow(
                        contentPadding = values,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each card gets a fixed width from the theme, so card size in the row
                        // does not depend on the card's content.
                        items(currentItem.videos) { video ->
                            ArticleVideoFeedContentView(
                                content = video,
                                type = FeedItemLayoutType.smallVertical,
                                style = FeedItemStyle.NORMAL,
                                modifier = Modifier.width(NewsTheme.dimensions.secondaryVideoWidth),
                            )
                        }
                    }
                }
            }
        }
    }
}
