/*
 * Lays out one row of a feed item holding its section name, an optional separator and its time-ago
 * text, with each part shown only when its value is non-null. The separator is read as Compose
 * state, so the row recomposes when that value changes. Both text colours come from the given
 * FeedItemStyle.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

@Composable
fun FeedItemSectionTimeAgoView(
    content: ArticleVideoFeedContent,
    style: FeedItemStyle,
    singleLine: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight with fill = false lets the section shrink and ellipsize, so the separator and
        // time stay visible. When singleLine is false, the section may wrap to any number of
        // lines.
        content.section?.let { section ->
            LoadingTextView(
                text = section,
                isLoading = content.isLoading,
                modifier = Modifier.weight(1f, fill = false),
                color = style.fontColorSection(),
                style = NewsTheme.typography.tag.copy(fontSize = 14.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE
            )
        }
        // A null separator value draws nothing, so only the section and time sit side by side,
        // still spaced 8 dp apart.
        content.sectionTimeAgoSeparator.collectAsState().value?.let { separator ->
            Text(
                text = separator,
                color = style.fontColorSection(),
                style = NewsTheme.typography.tag.copy(fontSize = 14.sp)
            )
        }
        // The time text is given a 50 dp width and no isLoading flag, unlike the section, and is
        // always held to one line.
        content.timeAgo?.let { timeAgo ->
            LoadingTextView(
                text = timeAgo.timeAgo,
                width = 50.dp,
                color = style.fontColorTime(),
                style = NewsTheme.typography.caption1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
