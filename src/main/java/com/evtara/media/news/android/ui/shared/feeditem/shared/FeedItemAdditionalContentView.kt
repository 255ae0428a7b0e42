/*
 * Builds the footer row of a feed item: the section and time-ago text plus an optional bookmark
 * icon, either with the text filling the space before the icon or with the text centred on the
 * full width and the icon pinned to the end. Both layouts share FeedItemBookmarkButton. It
 * collects the button's enabled, accessibility and image flows as Compose state, so the icon
 * recomposes whenever any of them emits. It tints the icon only when the surrounding background
 * colour matches the market background.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.content.carousel.LocalBackgroundColor
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.utils.ui.DelegateRect
import com.evtara.media.utils.ui.touchDelegate
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun FeedItemAdditionalContentView(
    content: ArticleVideoFeedContent,
    style: FeedItemStyle,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // weight(1f) gives the text all the width the icon leaves free, so the icon keeps its
        // natural size at the row's end.
        FeedItemSectionTimeAgoView(content = content, style = style, singleLine = isExpanded, modifier = Modifier.weight(1f))
        // A null bookmarkButton leaves just the text, which then fills the whole row.
        content.bookmarkButton?.also { button ->
            FeedItemBookmarkButton(button = button)
        }
    }
}

@Composable
fun FeedItemAdditionalContentCenteredView(
    content: ArticleVideoFeedContent,
    style: FeedItemStyle,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // A Box lets the children overlap, so the text is centred on the full width rather than on the
    // space left of the icon.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        FeedItemSectionTimeAgoView(content = content, style = style, singleLine = isExpanded, modifier = Modifier.align(Alignment.Center))
        content.bookmarkButton?.also { button ->
            FeedItemBookmarkButton(button = button, modifier = Modifier.align(Alignment.CenterEnd))
        }
    }
}

@Composable
fun FeedItemBookmarkButton(button: PilotButton<PilotLocalImageContent>, modifier: Modifier = Modifier) {
    val isBookmarkEnabled by button.isEnabled.collectAsState()
    val bookmarkButtonAccessibilityInfo by button.accessibilityInfo.collectAsState()
    val bookmarkButtonImageContent by button.content.collectAsState()
    val backgroundColor = LocalBackgroundColor.current
    // This is an exact colour comparison against the background colour from LocalBackgroundColor;
    // any other background gives a null colorFilter, so the image keeps its own colours.
    val isHighlighted = backgroundColor == NewsTheme.colors.backgroundMarket
    val icon = pilotImageResourcePainter(bookmarkButtonImageContent.imageResource)
    val contentDescription = bookmarkButtonImageContent.contentDescription

    Image(
        painter = icon,
        contentDescription = contentDescription,
        modifier = modifier
            .touchDelegate(DelegateRect(vertical = 3.dp, horizontal = 5.dp), interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false), enabled = isBookmarkEnabled, role = Role.Button, onClick = button.action)
            .clearAndSetAccessibility(bookmarkButtonAccessibilityInfo),
        colorFilter = if (isHighlighted) ColorFilter.tint(NewsTheme.colors.onBackgroundBreakingNews) else null,
    )
}
