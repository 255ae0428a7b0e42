/*
 * An image backed by one fixed URL that ignores the requested width and height.
 */
package com.evtara.media.feed.model

data class FeedSourceResizableImage(
    override val sourceImageUrl: String,
) : FeedResizableImage {
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? {
        // Returns null when neverUseSourceImage is true.
        return if (!neverUseSourceImage) sourceImageUrl else null
    }
}
