package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Contains the provider of all styling element Feed UI
 */
object FeedTheme {
    /**
     * Retrieves the current [FeedTypography]
     */
    val typography: FeedTypography
        /**
         * Each getter only reads a CompositionLocal, which satisfies ReadOnlyComposable.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalFeedTypography.current

    /**
     * Retrieves the current [FeedColorScheme]
     */
    val colors: FeedColorScheme
        /**
         * The locals are static, so providing a new value recomposes the whole provided subtree.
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
