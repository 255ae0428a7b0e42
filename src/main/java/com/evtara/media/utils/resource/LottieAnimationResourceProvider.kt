package com.evtara.media.utils.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local, so providing a new value recomposes the whole subtree, not just the readers. By
 * default it resolves nothing.
 */
public val LocalLottieAnimationResourceProvider: ProvidableCompositionLocal<LottieAnimationResourceProvider> =
    staticCompositionLocalOf { DefaultLottieAnimationResourceProvider() }

@Composable
public fun lottieRawRes(resource: LottieAnimationResource): Int {
    return LocalLottieAnimationResourceProvider.current.requireRawResForResource(resource)
}
