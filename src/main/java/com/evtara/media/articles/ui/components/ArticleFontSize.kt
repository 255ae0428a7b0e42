package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * This [CompositionLocal] provides Density [Density]
 */
val LocalCustomDensity: ProvidableCompositionLocal<Density> = staticCompositionLocalOf {
    // Fallback for reads outside any ArticleFontSize: a fixed density of 1 and a font scale of 1.
    Density(
            density = 1.0f,
            fontScale = 1.0f
    )
}

/**
 * This method is used to support flexible font scale where all the font size should be changed according to it.
 *
 * Wrap with this method where font scaled required.
 * If [fontSize] passed is null then the font scale of the current [LocalDensity] is used.
 * This method can be nested.
 *
 * Example for wrapping top level compose
 * fun MainActivity.setContent() {
 *   ...
 *   ArticleFontSize {
 *      PrimaryActivity()
 *   }
 * }
 */
@Composable
fun ArticleFontSize(fontSize: Float? = null, content: @Composable () -> Unit) {
    // Only the font scale is replaced. Pixel density always comes from the enclosing LocalDensity,
    // and a null fontSize keeps its scale too.
    val customDensity = Density(
            density = LocalDensity.current.density,
            fontScale = fontSize ?: LocalDensity.current.fontScale
    )
    CompositionLocalProvider(LocalCustomDensity provides customDensity) {
        // This reads the value provided one level up, so nested calls see the outer override as
        // their LocalDensity.
        CompositionLocalProvider(LocalDensity provides LocalCustomDensity.current, content = content)
    }
}
