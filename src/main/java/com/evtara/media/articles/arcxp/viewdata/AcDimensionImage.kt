/*
 * Adapts an ArcxpResizableImage to AcResizableImage by forwarding the source URL and sized-URL
 * requests to the wrapped image.
 */
package com.evtara.media.articles.arcxp.viewdata

import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.articles.viewmodel.image.AcResizableImage

class AcDimensionImage(private val arcxpResizableImage: ArcxpResizableImage) : AcResizableImage {
    override val sourceImageUrl = arcxpResizableImage.sourceImageUrl

    override fun imageUrl(width: Int?, height: Int?) =
        arcxpResizableImage.imageUrl(width, height)

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal only when their wrapped images are equal, which keeps equals
        // consistent with hashCode.
        return if (this === other) true else if (other is AcDimensionImage) arcxpResizableImage == other.arcxpResizableImage else false
    }

    override fun hashCode(): Int {
        return arcxpResizableImage.hashCode()
    }

    override fun toString(): String {
        return "AcDimensionImage(arcxpResizableImage=$arcxpResizableImage)"
    }
}
