/*
 * Wraps a fixed URL as an AcResizableImage that ignores any requested width or height and always
 * returns that same URL.
 */
package com.evtara.media.articles.arcxp.viewdata

import com.evtara.media.articles.viewmodel.image.AcResizableImage

class AcNonResiableImage(private val url: String): AcResizableImage {
    override val sourceImageUrl: String
        get() = url

    override fun imageUrl(width: Int?, height: Int?): String {
        return url
    }
}
