/*
 * Draws a text item with an optional image as one row inside a box: the text in headline style
 * and, when an image is present, the image tinted with the same title colour, spaced 8dp apart and
 * centred vertically.
 */
package com.evtara.media.news.android.ui.feed.content.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

internal object TextImageContentLambda {

    @Composable
    fun BoxScope.render(content: PilotTextImageContent) {
        // The 10dp vertical padding adds height above and below the row; no horizontal padding is
        // applied.
        Row(
            modifier = Modifier
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = content.text,
                style = NewsTheme.typography.headline3,
                color = NewsTheme.colors.textTitle
            )
            // With no image the row holds only the text, so spacedBy adds no gap.
            content.image?.let {
                // The tint matches the text colour, so icon and label change together with the
                // theme.
                Image(
                    painter = pilotImageResourcePainter(it.imageResource),
                    contentDescription = it.contentDescription,
                    colorFilter = ColorFilter.tint(NewsTheme.colors.textTitle)
                )
            }
        }
    }
}
