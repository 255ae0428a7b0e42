/*
 * Loads a Lottie composition from either a bundled raw resource or a URL, passing the other
 * settings on to the library's own loader.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evtara.media.articles.resource.AcLottieComposition
import com.evtara.media.articles.resource.lottieRawRes

@Composable
fun rememberLottieComposition(composition: AcLottieComposition, key: String? = null, fontAssetsFolder: String? = "fonts/", fontExtension: String? = ".ttf", cacheKey: String? = "__LottieInternalDefaultCacheKey__", onRetry: (suspend (failCount: Int, prevException: Throwable) -> Boolean)? = { _, _ -> false }): LottieCompositionResult {
    // Local resources are mapped to a raw resource id through lottieRawRes; Remote passes its url
    // unchanged.
    val lottieCompositionSpec =
        when (composition) {
            is AcLottieComposition.Local -> LottieCompositionSpec.RawRes(lottieRawRes(composition.resource))
            is AcLottieComposition.Remote -> LottieCompositionSpec.Url(composition.url)
        }

    // A null font folder, extension or retry callback falls back to the default, while a null
    // cacheKey passes through as is. The default retry callback returns false, so failures are not
    // retried.
    return rememberLottieComposition(
        lottieCompositionSpec,
        key,
        fontAssetsFolder ?: "fonts/",
        fontExtension ?: ".ttf",
        cacheKey,
        onRetry ?: { _, _ -> false }
    )
}
