package com.evtara.media.feed.android.ui.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Local staticCompositionLocalOf with a default [FeedInsets] instance.
 */
val LocalFeedInsets = staticCompositionLocalOf { feedInsets() }

/**
 * Helper function to build a [FeedInsets] instance with default values.
 */
fun feedInsets(
    tabBarInsets: Dp = 0.dp,
    bottomNavigationBarInsets: Dp = 0.dp,
    additionalBottomInsets: Dp = 0.dp,
) = FeedInsets(
    tabBarInsets = tabBarInsets,
    bottomNavigationBarInsets = bottomNavigationBarInsets,
    additionalBottomInsets = additionalBottomInsets,
)

/**
 * Sum of the system navigation bar bottom padding and the bottom insets of [insets].
 */
@Composable
internal fun bottomBarInsets(insets: FeedInsets) =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
            insets.bottomNavigationBarInsets + insets.additionalBottomInsets
