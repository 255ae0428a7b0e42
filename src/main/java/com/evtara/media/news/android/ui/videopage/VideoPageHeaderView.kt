/*
 * Renders a local header image inside a BoxScope, loading its resource through a painter and
 * recoloring it from the current theme.
 */
package com.evtara.media.news.android.ui.videopage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Draws the header image, tinted with the theme's nav icon color.
 */
@Composable
fun BoxScope.drawHeaderImage(image: PilotLocalImageContent) {
    // ColorFilter.tint uses its default SrcIn blending, so the image's own colors are replaced by
    // the theme color while its alpha shape is kept.
    Image(
        painter = pilotImageResourcePainter(image.imageResource),
        contentDescription = image.contentDescription,
        colorFilter = ColorFilter.tint(NewsTheme.colors.imageNavIcon)
    )
}
