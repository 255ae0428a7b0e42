/*
 * Maps the app's own composition type onto a Lottie loading spec, then hands it to the Lottie
 * library's remembered loader along with the other loading options. Local compositions resolve to
 * a raw resource through lottieRawRes, and remote ones load from their URL.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evtara.media.news.android.theme.lottieRawRes
import com.evtara.media.news.viewmodel.lottie.LottieComposition

/**
 * The default onFailure returns false for every retry count and error.
 */
@Composable
fun rememberLottieComposition(
    composition: LottieComposition,
    imageAssetsFolder: String? = null,
    fontAssetsFolder: String = "fonts/",
    fontExtension: String = ".ttf",
    cacheKey: String = "__LottieInternalDefaultCacheKey__",
    onFailure: suspend (Int, Throwable) -> Boolean = { retryCount, error -> false }
): LottieCompositionResult {

    // Local goes through lottieRawRes to get a raw resource id, and Remote passes its url
    // unchanged.
    val compositionSpec = when (composition) {
        is LottieComposition.Local -> LottieCompositionSpec.RawRes(
            lottieRawRes(composition.resource)
        )
        is LottieComposition.Remote -> LottieCompositionSpec.Url(
            composition.url
        )
    }

    // The arguments are passed by position to the library overload that takes a spec, so
    // reordering the parameters above would send values into the wrong slots.
    return rememberLottieComposition(
        compositionSpec,
        imageAssetsFolder,
        fontAssetsFolder,
        fontExtension,
        cacheKey,
        onFailure
    )
}
