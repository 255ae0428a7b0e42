/*
 * Wraps content in the article theme: it picks the light or dark article colors, derives a
 * Material 3 scheme from them, and nests providers so content sees article text-style and image
 * resources, screen dimensions, article colors, typography, dimensions, shimmer and Lottie
 * providers, then Material theming. Every parameter but content has a default, so callers pass
 * only what differs.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.evtara.media.articles.resource.AcImageResourceProvider
import com.evtara.media.articles.resource.AcLottieAnimationResourceProvider
import com.evtara.media.articles.resource.AcLottieImageResourceProvider
import com.evtara.media.articles.resource.AcTextStyleResourceProvider
import com.evtara.media.articles.resource.LocalLottieImageResourceProvider
import com.evtara.media.articles.resource.OverridingLottieImageResourceProvider
import com.evtara.media.utils.resource.LocalLottieAnimationResourceProvider
import com.evtara.media.utils.resource.OverridingLottieAnimationResourceProvider
import com.evtara.media.utils.ui.ScreenDimensionsProvider
import com.dralanor.pilot.components.ui.PilotResources
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme

@Composable
fun ArticleTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    lightScheme: ArticleColorScheme = articleLightColorScheme(),
    darkScheme: ArticleColorScheme = articleDarkColorScheme(),
    shimmerTheme: ShimmerTheme = articleShimmerTheme(),
    typography: ArticleTypography = articleTypography(),
    dimensions: ArticleDimensions = articleDimensions(),
    content: @Composable () -> Unit,
) {
    // The same darkTheme flag drives both the article scheme and the Material scheme below, so the
    // two never disagree on light versus dark.
    val articleColors = if (darkTheme) darkScheme else lightScheme
    // Only primary and background are mapped; every other Material role keeps the library's light
    // or dark default.
    val colors =
        if (darkTheme) {
            darkColorScheme(
                primary = articleColors.primary,
                background = articleColors.primaryBackground,
            )
        } else {
            lightColorScheme(
                primary = articleColors.primary,
                background = articleColors.primaryBackground,
            )
        }

    PilotResources(
        AcTextStyleResourceProvider(),
        AcImageResourceProvider(),
    ) {
        ScreenDimensionsProvider {
            // Both Lottie entries read LocalLottieImageResourceProvider.current and
            // LocalLottieAnimationResourceProvider.current before this block provides new values,
            // so each article provider is paired with whatever the caller had in effect, not with
            // itself.
            CompositionLocalProvider(
                LocalArticleColors provides articleColors,
                LocalArticleTypography provides typography,
                LocalArticleDimensions provides dimensions,
                LocalShimmerTheme provides shimmerTheme,
                LocalLottieImageResourceProvider provides OverridingLottieImageResourceProvider(
                    AcLottieImageResourceProvider(),
                    LocalLottieImageResourceProvider.current,
                ),
                LocalLottieAnimationResourceProvider provides OverridingLottieAnimationResourceProvider(
                    AcLottieAnimationResourceProvider(),
                    LocalLottieAnimationResourceProvider.current,
                ),
            ) {
                // MaterialTheme sits innermost, so content sees both the Material scheme and every
                // article local provided above.
                MaterialTheme(
                    colorScheme = colors,
                    content = content,
                )
            }
        }
    }
}
