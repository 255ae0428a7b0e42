/*
 * Builds the shimmer theme by copying the library default and replacing only its animation spec.
 * The sweep runs linearly for 800 ms after a 200 ms delay and restarts from the beginning, so one
 * repetition spans 1000 ms.
 */
@file:JvmName("NewsShimmerThemeKt")

package com.evtara.media.news.android.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

@Composable
fun newsShimmerTheme(): ShimmerTheme {
    return defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                delayMillis = 200,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )
}
