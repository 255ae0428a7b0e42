/*
 * Wraps one fixed image URL as an AcResizableImage; that URL also decides equality, hashing and
 * the string form.
 */
package com.evtara.media.articles.arcxp.viewdata

import com.evtara.media.articles.viewmodel.image.AcResizableImage

class AcNonResizableImage(private val url: String) : AcResizableImage {

    override val sourceImageUrl = url

    /**
     * Width and height are ignored, whether null or not.
     */
    override fun imageUrl(width: Int?, height: Int?) = url

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other is AcNonResizableImage) url == other.url else false
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "AcNonResizableImage(url='$url')"
    }
}
