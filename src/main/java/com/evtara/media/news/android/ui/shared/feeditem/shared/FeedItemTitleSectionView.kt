/*
 * Lays out the text block of an article or video feed item as a column with 6dp gaps: a status
 * line, then a row holding an optional play icon and the title, then the description and any
 * additional content. The same content, style and expansion flag feed the title, description and
 * additional-content views. The status view reads only the status and the layout type. The
 * additional-content view gets no layout type. Because they share the flag, the title and
 * description take the expanded state together.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun FeedItemTitleSectionView(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        FeedItemStatusView(status = content.status, type = type)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The play icon appears only when the layout type has no thumbnail and the content
            // supplies a playIcon. In every other case the title has the row to itself.
            if (!type.hasThumbnail) {
                // The icon is clipped to a 28dp circle, given a 2dp circular border and tinted,
                // with the tint and border in the same theme color. ContentScale.Inside only
                // scales the image down to fit that box and never enlarges it.
                content.playIcon?.let { icon ->
                    Image(
                        painter = pilotImageResourcePainter(icon.imageResource),
                        contentDescription = icon.contentDescription,
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .border(
                                2.dp,
                                NewsTheme.colors.imageNavIcon,
                                CircleShape
                            ),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(NewsTheme.colors.imageNavIcon),
                    )
                }
            }

            // With weight(1f) the title fills whatever width is left after the icon and the 16dp
            // gap, so long titles are ellipsized within that space rather than pushing the icon
            // out.
            FeedItemTitleView(
                content = content,
                type = type,
                style = style,
                isExpanded = isExpanded,
                modifier = Modifier.weight(1f)
            )
        }

        FeedItemDescriptionView(
            content = content,
            type = type,
            style = style,
            isExpanded = isExpanded
        )

        FeedItemAdditionalContentView(
            content = content,
            style = style,
            isExpanded = isExpanded
        )
    }
}
