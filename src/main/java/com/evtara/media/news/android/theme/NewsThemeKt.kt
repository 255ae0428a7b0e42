@file:JvmName("NewsThemeKt")

package com.evtara.media.news.android.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
 * Provides the brand's colors (light or dark after the system setting), the typography,
 * dimensions, shimmer and the news image, text style and Lottie providers, as NewsWidgetTheme
 * does for widgets.
 */
@Composable
fun NewsTheme(
    newsBrand: NewsBrand = BuildConfig.BRAND,
    content: @Composable () -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    val colorScheme = if (isDark) newsDarkColorScheme(newsBrand) else newsLightColorScheme(newsBrand)
    PilotResources(
        NewsTextStyleResourceProvider(),
        NewsImageResourceProvider(newsBrand),
    ) {
        CompositionLocalProvider(
            LocalNewsColors provides colorScheme,
            LocalNewsTypography provides newsTypography(),
            localNewsDimensions provides newsDimensions(),
            LocalNewsSystemColorScheme provides if (isDark) SystemColorScheme.Dark else SystemColorScheme.Light,
            LocalShimmerTheme provides newsShimmerTheme(),
            LocalLottieAnimationResourceProvider provides OverridingLottieAnimationResourceProvider(
                NewsLottieAnimationResourceProvider(),
                LocalLottieAnimationResourceProvider.current,
            ),
            content = content,
        )
    }
}
