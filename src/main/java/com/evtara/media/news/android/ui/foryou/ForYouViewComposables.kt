/*
 * Supplies a composable lambda, called with a BoxScope receiver, that lays out one
 * PilotTextImageContent as a single row: an optional tinted icon, then its text, both centred
 * vertically with a 4dp gap. Colours and the tag text style are read from NewsTheme each time it
 * composes.
 */
package com.evtara.media.news.android.ui.foryou

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

val rowContentLambda: @Composable BoxScope.(content: PilotTextImageContent) -> Unit = { content ->
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // When image is null the Row holds only the text, and spacedBy adds no gap before it.
        content.image?.let {
            Image(
                painter = pilotImageResourcePainter(it.imageResource),
                contentDescription = it.contentDescription,
                colorFilter = ColorFilter.tint(color = NewsTheme.colors.imagePrimary)
            )
        }
        Text(content.text, color = NewsTheme.colors.textTitle, style = NewsTheme.typography.tag)
    }
}
