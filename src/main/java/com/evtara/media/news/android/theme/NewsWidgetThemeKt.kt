/*
 * Wraps widget content in the news theme. It installs the given Context as LocalContext, builds
 * light and dark color schemes for the brand, and registers text-style and image providers through
 * PilotResources. It then provides colors, typography, dimensions, the shimmer theme and a Lottie
 * provider, and finally enters GlanceTheme. The nesting order matters, because each layer's locals
 * are visible only to what it wraps.
 */
package com.evtara.media.news.android.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.glance.GlanceTheme
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.common.NewsImageResourceProvider
import com.evtara.media.news.android.common.NewsLottieAnimationResourceProvider
import com.evtara.media.news.android.common.NewsTextStyleResourceProvider
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.utils.resource.LocalLottieAnimationResourceProvider
import com.evtara.media.utils.resource.OverridingLottieAnimationResourceProvider
import com.dralanor.pilot.components.ui.PilotResources
import com.valentinilk.shimmer.LocalShimmerTheme

/**
 * The brand defaults to the build's brand.
 */
@Composable
fun NewsWidgetTheme(
    context: Context,
    brand: NewsBrand = BuildConfig.BRAND,
    content: @Composable () -> Unit
) {
    // Provided outermost, so every layer below, and the content, sees this context through
    // LocalContext.
    CompositionLocalProvider(LocalContext provides context) {
        newsWidgetThemeContent(brand, content)
    }
}

@Composable
private fun newsWidgetThemeContent(
    brand: NewsBrand,
    content: @Composable () -> Unit
) {
    // Both schemes are built for the same brand; the choice between day and night is deferred to
    // each ColorProvider when the widget is drawn.
    val lightColorScheme = newsLightColorScheme(brand)
    val darkColorScheme = newsDarkColorScheme(brand)
    PilotResources(
        NewsTextStyleResourceProvider(),
        NewsImageResourceProvider(brand)
    ) {
        provideNewsWidgetLocals(lightColorScheme, darkColorScheme, content)
    }
}

@Composable
private fun provideNewsWidgetLocals(
    lightColorScheme: NewsColorScheme,
    darkColorScheme: NewsColorScheme,
    content: @Composable () -> Unit
) {
    // The Lottie override reads LocalLottieAnimationResourceProvider.current among the arguments,
    // before this provider takes effect. It therefore wraps the enclosing provider, not itself, so
    // the news animations are layered over whatever an outer scope supplied.
    CompositionLocalProvider(
        LocalNewsWidgetColors provides newsWidgetColorProviders(
            lightColorScheme,
            darkColorScheme
        ),
        LocalNewsWidgetTypography provides newsWidgetTypography(),
        localNewsDimensions provides newsDimensions(),
        LocalShimmerTheme provides newsShimmerTheme(),
        LocalLottieAnimationResourceProvider provides OverridingLottieAnimationResourceProvider(
            NewsLottieAnimationResourceProvider(),
            LocalLottieAnimationResourceProvider.current
        ),
    ) {
        glanceThemeContent(content)
    }
}

@Composable
private fun glanceThemeContent(content: @Composable () -> Unit) {
    GlanceTheme {
        content()
    }
}
