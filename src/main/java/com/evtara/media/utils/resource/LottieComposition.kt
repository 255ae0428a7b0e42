package com.evtara.media.utils.resource

// A Lottie animation, either bundled as a raw resource or loaded from a URL
public sealed interface LottieComposition {
    /**
     * Both variants default this to null.
     */
    public val contentDescription: String?

    public data class Remote(
        val url: String,
        override val contentDescription: String? = null,
    ) : LottieComposition

    /**
     * Resolved to a raw resource id through the current provider when remembered.
     */
    public data class Local(
        val resource: LottieAnimationResource,
        override val contentDescription: String? = null,
    ) : LottieComposition
}
