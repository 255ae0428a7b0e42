/*
 * Gives widget composables one entry point to the theme; each property returns the current value
 * of its composition local, so results come from the nearest enclosing provider.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object NewsWidgetTheme {

    val colors: NewsWidgetColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalNewsWidgetColors.current

    val typography: NewsWidgetTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalNewsWidgetTypography.current

    val dimensions: NewsDimensions
        @Composable
        @ReadOnlyComposable
        get() = localNewsDimensions.current
}
