/*
 * Draws a feed item's status label as a small rounded tag, but only when a status exists and the
 * layout type allows it. Breaking statuses get the breaking-news background, and every other
 * status gets the ordinary tag background.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedStatus

@Composable
fun FeedItemStatusView(status: ArticleVideoFeedStatus?, type: FeedItemLayoutType, modifier: Modifier = Modifier) {
    // takeIf yields null when type.shouldShowStatus is false, so a hidden layout and a null status
    // both lead to nothing being drawn.
    val displayStatus = status.takeIf { type.shouldShowStatus }
    displayStatus?.let {
        // Clipping comes before background so the colour fills only the rounded shape, and padding
        // comes after it so the coloured area surrounds the label.
        Text(
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color = when (displayStatus.isBreaking) {
                        true -> NewsTheme.colors.backgroundBreakingNews
                        else -> NewsTheme.colors.backgroundTag
                    }
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = displayStatus.label,
            color = NewsTheme.colors.textOnTag,
            style = NewsTheme.typography.tag
        )
    }
}
