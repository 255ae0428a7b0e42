/*
 * Picks the dark or light variant of a scheme-dependent color or image, according to
 * NewsTheme.systemColorScheme.
 */
package com.evtara.media.news.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.theme.SystemColorScheme
import com.evtara.media.news.viewmodel.components.ColorSchemeDependentContent
import com.dralanor.pilot.components.PilotResizableRemoteImage

@Composable
fun ColorSchemeDependentContent.Color.asColor() = when (NewsTheme.systemColorScheme) {
    // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
    // a string it cannot parse.
    SystemColorScheme.Dark -> Color(android.graphics.Color.parseColor(dark))
    SystemColorScheme.Light -> Color(android.graphics.Color.parseColor(light))
}

@Composable
fun ColorSchemeDependentContent.Image.asImage(): PilotResizableRemoteImage = when (NewsTheme.systemColorScheme) {
    // The image is returned as stored, without copying or resizing.
    SystemColorScheme.Dark -> dark
    SystemColorScheme.Light -> light
}
