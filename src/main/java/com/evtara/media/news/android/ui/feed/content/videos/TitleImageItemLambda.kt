/*
 * Supplies the content lambda that draws a feed section heading: its text, followed by an icon
 * when one is present, with the icon tinted the same colour as the text. The lambda has BoxScope
 * as its receiver, matching the content parameter of PilotButton it is given to in
 * FeedContentVideosView.
 */
package com.evtara.media.news.android.ui.feed.content.videos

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

internal object TitleImageItemLambda {

    /**
     * The 10dp vertical padding adds height around the text, and the 8dp spacing only separates
     * the text from the icon.
     */
    val renderTitleAndImage: @Composable BoxScope.(content: PilotTextImageContent) -> Unit = { content ->
        Row(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.text,
                color = NewsTheme.colors.textTagAndDuration,
                style = NewsTheme.typography.headline3,
            )
            // With no image the row holds only the text, and spacedBy adds no trailing gap after
            // it.
            content.image?.let {
                Image(
                    painter = pilotImageResourcePainter(imageResource = it.imageResource),
                    contentDescription = it.contentDescription,
                    colorFilter = ColorFilter.tint(NewsTheme.colors.textTagAndDuration),
                )
            }
        }
    }
}
