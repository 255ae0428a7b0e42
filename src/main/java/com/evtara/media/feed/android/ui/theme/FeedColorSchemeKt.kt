package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Local staticCompositionLocalOf with a default [FeedColorScheme] instance.
 */
val LocalFeedColors = staticCompositionLocalOf { FeedColorScheme() }

/**
 * Local staticCompositionLocalOf with a default [FeedColorScheme] light instance.
 */
val LocalFeedLightColorScheme = staticCompositionLocalOf { FeedColorScheme() }

/**
 * Local staticCompositionLocalOf with a default [FeedColorScheme] dark instance.
 */
val LocalFeedDarkColorScheme = staticCompositionLocalOf { FeedColorScheme() }

/**
 * Composable function that activates the dark theme if [darkTheme] is true
 *
 * @param darkTheme Indicates whether or not the dark theme should be enabled
 */
@Composable
fun FeedDarkTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    if (darkTheme) {
        // Dark colors come from LocalFeedDarkColorScheme, so a dark scheme must be provided above
        // this call; otherwise every color stays Color.Unspecified.
        CompositionLocalProvider(LocalFeedColors provides LocalFeedDarkColorScheme.current) {
            content.invoke()
        }
    } else {
        // LocalFeedColors is left untouched, so content keeps whatever scheme the enclosing tree
        // provides.
        content.invoke()
    }
}
