/*
 * Lays out one feed section as a column spaced 16.dp apart: a title button marked as a heading,
 * the section's main item, then a horizontal list of its further videos. The single padding
 * argument is split. Its vertical part pads the whole column, and its horizontal part pads the
 * title and main item individually. The list fills the full width and receives the horizontal part
 * as its own values.
 */
package com.evtara.media.news.android.ui.feed.content.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.horizontal
import com.evtara.media.news.android.extensions.vertical
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.shared.feeditem.shared.VideoFeedHorizontalListView
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun FeedContentSectionView(
    content: FeedContent.Section,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
) {
    // The main item's layout depends on screen width. It is HORIZONTAL from the
    // tablet10InchesPortrait threshold upward and LARGE_VERTICAL below it, with 0.dp as the
    // catch-all entry.
    val type = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to FeedItemLayoutType.HORIZONTAL,
        0.dp to FeedItemLayoutType.LARGE_VERTICAL,
    )
    // The main item and the list share this one style.
    val style = FeedItemStyle.NORMAL

    Column(
        modifier = modifier.padding(values.vertical()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading semantics lets accessibility services announce the title as a section
        // heading, and the trailing lambda draws the label it is given as plain text.
        PilotButton(
            content.title,
            Modifier
                .padding(values.horizontal())
                .semantics { heading() },
        ) { label ->
            Text(text = label)
        }

        ArticleVideoFeedContentView(
            content = content.mainContent,
            type = type,
            style = style,
            modifier = Modifier.padding(values.horizontal()),
        )

        // The list keeps SMALL_VERTICAL at every width, unlike the main item.
        VideoFeedHorizontalListView(
            videos = content.moreContent,
            layoutType = FeedItemLayoutType.SMALL_VERTICAL,
            feedItemStyle = style,
            modifier = Modifier.fillMaxWidth(),
            values = values.horizontal(),
        )
    }
}
