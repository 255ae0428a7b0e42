/*
 * Describes a Lottie animation to show, either fetched from a URL or loaded from a packaged
 * AcLottieImageResource, each with an optional content description defaulting to null.
 */
package com.evtara.media.articles.resource

sealed interface AcLottieComposition {
    val contentDescription: String?

    data class Remote(
        val url: String,
        override val contentDescription: String? = null
    ) : AcLottieComposition

    data class Local(
        val resource: AcLottieImageResource,
        override val contentDescription: String? = null
    ) : AcLottieComposition
}
