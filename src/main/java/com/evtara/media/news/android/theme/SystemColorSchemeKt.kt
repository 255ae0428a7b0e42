package com.evtara.media.news.android.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The active system color scheme, defaulting to light.
 */
public val LocalNewsSystemColorScheme: ProvidableCompositionLocal<SystemColorScheme> =
  staticCompositionLocalOf { SystemColorScheme.Light }
