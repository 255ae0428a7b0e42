package com.evtara.media.news.android.ui.weather.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Draws the city icon at a fixed 16dp width, tinted with the theme's imagePrimary colour so it
 * follows the current colour scheme.
 */
private val cityImageLambda: @Composable BoxScope.(PilotLocalImageContent) -> Unit = { content ->
    Image(
        painter = pilotImageResourcePainter(content.imageResource),
        contentDescription = content.contentDescription,
        modifier = Modifier.width(16.dp),
        colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
    )
}
