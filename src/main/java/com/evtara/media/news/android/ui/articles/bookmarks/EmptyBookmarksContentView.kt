/*
 * Renders an EmptyBookmarksContent as a rounded, bordered card with an icon, a title and a message
 * stacked in a centred column. All text, the icon and its description come from the content
 * object, while colours and type styles come from NewsTheme.
 */
package com.evtara.media.news.android.ui.articles.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.article.bookmarks.empty.EmptyBookmarksContent
import com.evtara.media.utils.extensions.mergeDescendants
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun EmptyBookmarksContentView(
    content: EmptyBookmarksContent,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the border is drawn on the full bounds, then the clip makes the
    // background fill follow the same 8dp rounded corners, and the padding comes after the
    // background so the children sit inset inside the coloured area.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = NewsTheme.colors.borderButtonUnselected,
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(NewsTheme.colors.backgroundDataAndHighlight)
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .mergeDescendants(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's painter and accessibility description both come from content.icon, and the
        // theme tint replaces the image's own colours.
        Icon(
            painter = pilotImageResourcePainter(content.icon.imageResource),
            contentDescription = content.icon.contentDescription,
            tint = NewsTheme.colors.imageBookmarkTint,
        )
        // The title and message are centre-aligned so that wrapped lines match the column's
        // horizontal centring.
        Text(
            text = content.title,
            color = NewsTheme.colors.textTitle,
            style = NewsTheme.typography.headline4,
            textAlign = TextAlign.Center,
        )
        Text(
            text = content.message,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }
}
