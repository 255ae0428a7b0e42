/*
 * Draws a FAQ row's 18 dp trailing icon from a PilotImageResource, tinted with the theme's
 * imagePrimary color; FaqContentItemView calls it for each Crossfade state.
 */
package com.evtara.media.news.android.ui.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun renderTrailingIcon(resource: PilotImageResource) {
    // A null content description makes accessibility services treat the icon as decorative.
    Image(
        painter = pilotImageResourcePainter(resource),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        colorFilter = ColorFilter.tint(color = NewsTheme.colors.imagePrimary),
    )
}
