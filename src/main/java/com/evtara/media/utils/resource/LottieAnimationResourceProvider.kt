/*
 * Makes the resource provider available through composition and turns resources into raw resource
 * ids, throwing IllegalArgumentException when the provider returns null.
 */
package com.evtara.media.utils.resource

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Unless a provider is supplied, lookups fall back to the default, which maps nothing.
 */
public val LocalLottieAnimationResourceProvider: ProvidableCompositionLocal<LottieAnimationResourceProvider> =
    staticCompositionLocalOf { DefaultLottieAnimationResourceProvider() }

@Composable
public fun lottieRawRes(resource: LottieAnimationResource): Int {
    return LocalLottieAnimationResourceProvider.current.requireRawResForResource(resource)
}

public interface LottieAnimationResourceProvider {

    /**
     * Returns null for unsupported resources; callers that need a value use
     * requireRawResForResource.
     */
    @RawRes
    public fun rawResForResource(resource: LottieAnimationResource): Int?

    public fun requireRawResForResource(resource: LottieAnimationResource): Int =
        rawResForResource(resource)
            ?: throw IllegalArgumentException("Unsupported animation resource: $resource")
}
