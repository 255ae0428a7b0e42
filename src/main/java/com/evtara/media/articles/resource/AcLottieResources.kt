package com.evtara.media.articles.resource

import com.evtara.media.utils.resource.LottieAnimationResource

/**
 * The articles' Lottie animations, which the animation providers map to raw resources.
 */
enum class AcLottieAnimationResource : LottieAnimationResource {
    AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS,
}

/**
 * The articles' Lottie images, which a LottieImageResourceProvider maps to raw resources.
 */
enum class AcLottieImageResource {
    AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS,
}

/**
 * Gives the raw resource of a Lottie image; null when this provider doesn't know it.
 */
interface LottieImageResourceProvider {
    fun rawResForResource(resource: AcLottieImageResource): Int?

    fun requireRawResForResource(resource: AcLottieImageResource): Int =
        requireNotNull(rawResForResource(resource)) { "No raw resource for $resource" }
}
