/*
 * Gives one access point to the theme's typography, colors, dimensions and system color scheme.
 * Each value is read from its composition local, so it follows whatever the nearest provider
 * supplies.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object NewsTheme {

    val typography: NewsTypography @Composable @ReadOnlyComposable get() = LocalNewsTypography.current

    val colors: NewsColorScheme @Composable @ReadOnlyComposable get() = LocalNewsColors.current

    val dimensions: NewsDimensions @Composable @ReadOnlyComposable get() = localNewsDimensions.current

    val systemColorScheme: SystemColorScheme @Composable @ReadOnlyComposable get() = LocalNewsSystemColorScheme.current
}
