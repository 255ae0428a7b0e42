/*
 * Turns a LottieComposition into a Lottie Compose spec and loads it: local resources resolve
 * through the current provider, remote ones by URL. The other parameters pass unchanged to
 * Lottie's rememberLottieComposition.
 */
@file:JvmName("LottieCompositionKt")

package com.evtara.media.utils.resource

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition as rememberLottieCompositionSpec

@Composable
public fun rememberLottieComposition(
    composition: LottieComposition,
    imageAssetsFolder: String? = null,
    fontAssetsFolder: String = "fonts/",
    fontExtension: String = ".ttf",
    cacheKey: String? = "__LottieInternalDefaultCacheKey__",
    shouldRetry: suspend (executionCount: Int, error: Throwable) -> Boolean = { _, _ -> false },
): LottieCompositionResult {
    // A Local resource that the current provider doesn't map throws IllegalArgumentException here,
    // during composition.
    val compositionSpec: LottieCompositionSpec = when (composition) {
        is LottieComposition.Local -> LottieCompositionSpec.RawRes(lottieRawRes(composition.resource))
        is LottieComposition.Remote -> LottieCompositionSpec.Url(composition.url)
    }

    // The default shouldRetry returns false, so a failed load is not retried.
    return rememberLottieCompositionSpec(
        compositionSpec,
        imageAssetsFolder,
        fontAssetsFolder,
        fontExtension,
        cacheKey,
        shouldRetry,
    )
}
