/*
 * Supplies a composable lambda, called with a BoxScope receiver, that renders one
 * PilotTextImageContent as a padded row: the text first, then an optional icon, 8dp apart and
 * centred vertically. Unlike the For You variant, it uses the headline3 style and adds 10dp of
 * padding above and below the row.
 */
package com.evtara.media.news.android.ui.foryou.feedwidget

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

val rowContentLambda: @Composable BoxScope.(content: PilotTextImageContent) -> Unit = { content ->
    Row(
        Modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(content.text, color = NewsTheme.colors.textTitle, style = NewsTheme.typography.headline3)
        // The icon is tinted with the same textTitle colour as the text, so both match. A null
        // image leaves only the padded text.
        content.image?.let {
            Image(
                painter = pilotImageResourcePainter(it.imageResource),
                contentDescription = it.contentDescription,
                colorFilter = ColorFilter.tint(color = NewsTheme.colors.textTitle)
            )
        }
    }
}
