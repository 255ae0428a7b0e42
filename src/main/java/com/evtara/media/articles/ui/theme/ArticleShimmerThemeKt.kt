/*
 * Builds the shimmer look for article placeholders by adjusting the library's default shimmer
 * theme.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

@Composable
fun articleShimmerTheme(): ShimmerTheme {
    // Each cycle is an 800 ms linear sweep after an 800 ms delay, 1600 ms in all; the 500 ms
    // fast-forward starts the first cycle with only 300 ms of that delay left.
    val animationSpec =
        infiniteRepeatable<Float>(
            animation =
                tween<Float>(
                    easing = LinearEasing,
                    durationMillis = 800,
                    delayMillis = 800,
                ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(500, StartOffsetType.FastForward),
        )

    // Only alpha varies across the three stops: opaque at both edges, 0.25 in the middle.
    val colors = arrayOf(
        Color.Unspecified.copy(alpha = 1f),
        Color.Unspecified.copy(alpha = 0.25f),
        Color.Unspecified.copy(alpha = 1f),
    )

    // Everything not named here keeps the library default.
    return defaultShimmerTheme.copy(
        animationSpec = animationSpec,
        shaderColors = listOf(*colors),
        rotation = 25f,
    )
}
