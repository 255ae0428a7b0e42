/*
 * Supplies and reads the feed's styling values through composition locals. The FeedTheme
 * composable picks the light or dark color scheme, then provides colors, typography, dimensions,
 * insets, the cluster widget factory and both color schemes to its content, wrapped in a Material
 * theme. The FeedTheme object's getters read those same locals, so they return the provided values
 * only for code composed inside that composable. Outside it they fall back to each local's default
 * instance, such as a FeedColorScheme with every color unspecified.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import com.evtara.media.feed.android.resources.FeedImageResourceProvider
import com.evtara.media.feed.android.ui.DefaultClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.utils.ui.ScreenDimensionsProvider
import com.dralanor.pilot.components.ui.PilotResources

/**
 * Contains the provider of all styling element Feed UI
 */
object FeedTheme {
    /**
     * Retrieves the current [FeedTypography]
     */
    val typography: FeedTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedTypography.current

    /**
     * Retrieves the current [FeedColorScheme]
     */
    val colors: FeedColorScheme
        /**
         * Inside FeedDarkTheme with darkTheme true, this returns the dark scheme rather than the
         * one chosen by the FeedTheme composable.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedColors.current

    /**
     * Retrieves the current [FeedInsets]
     */
    val insets: FeedInsets
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedInsets.current

    /**
     * Retrieves the current [FeedDimensions]
     */
    val dimensions: FeedDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedDimensions.current
}

@Composable
fun FeedTheme(
    lightFeedColors: FeedColorScheme,
    darkFeedColors: FeedColorScheme,
    darkTheme: Boolean = isSystemInDarkTheme(),
    typography: FeedTypography = feedTypography(),
    dimensions: FeedDimensions = feedDimensions(),
    insets: FeedInsets = feedInsets(),
    factory: DefaultClusterWidgetViewFactory = DefaultClusterWidgetViewFactory(),
    content: @Composable () -> Unit,
) {
    // Both schemes are still provided below, so nested code such as FeedDarkTheme can switch to
    // the dark one even when the light one is chosen here.
    val colors = if (darkTheme) darkFeedColors else lightFeedColors
    // Only the primary and background colors are mapped onto the Material color scheme
    val materialTheme = if (darkTheme) {
        darkColorScheme(
            primary = colors.primary,
            background = colors.primaryBackground,
            onBackground = colors.onPrimaryBackground,
        )
    } else {
        lightColorScheme(
            primary = colors.primary,
            background = colors.primaryBackground,
            onBackground = colors.onPrimaryBackground,
        )
    }

    PilotResources(imageResourceProvider = FeedImageResourceProvider()) {
        ScreenDimensionsProvider {
            // These locals are static, so changing any provided value recomposes the whole
            // content, not only the code that reads it.
            CompositionLocalProvider(
                LocalFeedColors provides colors,
                LocalFeedTypography provides typography,
                LocalFeedDimensions provides dimensions,
                LocalFeedInsets provides insets,
                LocalClusterWidgetViewFactory provides factory,
                LocalFeedLightColorScheme provides lightFeedColors,
                LocalFeedDarkColorScheme provides darkFeedColors
            ) {
                // Typography and shapes are not passed, so Material components keep
                // MaterialTheme's own defaults for them.
                MaterialTheme(
                    colorScheme = materialTheme,
                    content = content
                )
            }
        }
    }
}
