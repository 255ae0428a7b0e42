/*
 * An animation source is either a remote URL or a local resource enum.
 */
package com.evtara.media.news.viewmodel.lottie

sealed interface LottieComposition {
    /**
     * Both variants default this to null, so readers must allow a missing description.
     */
    val contentDescription: String?

    data class Remote(
        val url: String,
        override val contentDescription: String? = null
    ) : LottieComposition

    data class Local(
        val resource: LottieImageResource,
        override val contentDescription: String? = null
    ) : LottieComposition
}
