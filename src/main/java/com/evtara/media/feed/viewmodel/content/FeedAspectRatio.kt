/*
 * Aspect ratio for feed images, either a fixed width-to-height ratio or Auto.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface FeedAspectRatio {
    data class Ratio(val ratio: Float) : FeedAspectRatio
    data object Auto : FeedAspectRatio

    companion object {
        /**
         * Ratios are width over height, so 16x9 is about 1.78.
         */
        internal val ratio16x9 = Ratio(16f / 9f)
        internal val ratio4x3 = Ratio(4f / 3f)
        internal val ratio5x2 = Ratio(5f / 2f)
    }
}
