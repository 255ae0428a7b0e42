/*
 * Shows a feed error as a centered column of a tinted icon, a title, a message and, only when the
 * content supplies one, a retry button. Colours and text styles come from FeedTheme, while font
 * sizes and spacing are fixed here.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.feed.android.ui.internal.component.OutlinedButton
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Gaps between children come from each child's own top padding (20, 4 and 24 dp), not from the
 * column's arrangement. The icon has a null content description, so accessibility services treat
 * it as decorative.
 */
@Composable
fun PageFeedErrorView(
    content: FeedErrorContent,
    modifier: Modifier = Modifier
) {
    // Padding follows the caller's modifier, so it sits inside any size or background the caller
    // sets. Arrangement.Center only has an effect when the caller gives the column more height
    // than its children need.
    Column(
        modifier = modifier
            .padding(horizontal = 32.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon
        Image(
            painter = pilotImageResourcePainter(
                content.icon.imageResource,
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(FeedTheme.colors.primaryImageTintColor)
        )

        // Title
        Text(
            text = content.title,
            color = FeedTheme.colors.primaryText,
            style = FeedTheme.typography.alternateBold,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        )

        // Message
        Text(
            text = content.message,
            color = FeedTheme.colors.secondaryText,
            style = FeedTheme.typography.primary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        )

        // Retry button
        content.retryButton?.let { button ->
            OutlinedButton(
                modifier = Modifier
                    .widthIn(min = 142.dp)
                    .padding(top = 24.dp),
                content = button
            )
        }
    }
}
