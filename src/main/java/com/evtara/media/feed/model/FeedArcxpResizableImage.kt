/*
 * Adapts an ArcxpResizableImage to FeedResizableImage by passing the source URL and sized URL
 * lookups straight to the wrapped image.
 */
package com.evtara.media.feed.model

import com.evtara.media.arcxp.data.model.ArcxpResizableImage

data class FeedArcxpResizableImage(
    val arcxpResizableImage: ArcxpResizableImage,
) : FeedResizableImage {
    /**
     * Read once when this wrapper is constructed.
     */
    override val sourceImageUrl: String = arcxpResizableImage.sourceImageUrl

    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? {
        return arcxpResizableImage.imageUrl(width, height, neverUseSourceImage)
    }
}
