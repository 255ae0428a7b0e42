package com.evtara.media.articles.viewmodel.image

/**
 * An image the service can deliver at the size asked for; [sourceImageUrl] is the original.
 */
interface AcResizableImage {
    val sourceImageUrl: String

    /**
     * The image's address at that size (none when the service has none); a null size keeps the
     * original's.
     */
    fun imageUrl(width: Int?, height: Int?): String?
}
