/*
 * Composition local holding the cluster widget factory. When no value is provided, readers get a
 * fresh default factory that draws only an empty box.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalClusterWidgetViewFactory: ProvidableCompositionLocal<DefaultClusterWidgetViewFactory> =
    staticCompositionLocalOf { DefaultClusterWidgetViewFactory() }
