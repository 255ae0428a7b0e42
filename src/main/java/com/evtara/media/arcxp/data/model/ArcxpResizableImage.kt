package com.evtara.media.arcxp.data.model

/**
 * An image whose address can be asked for a given size. [sourceImageUrl] is the image as stored;
 * imageUrl returns null only when the source is the sole address and [neverUseSourceImage] is set.
 */
interface ArcxpResizableImage {
    val sourceImageUrl: String

    fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean = false): String?
}

/**
 * An image the resizer can't serve: every size is the source image.
 */
data class ArcxpNonResizableImage(override val sourceImageUrl: String) : ArcxpResizableImage {
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? =
        sourceImageUrl.takeUnless { neverUseSourceImage }
}

/**
 * A signed resizer address (it already holds its query); the size is added to it.
 */
data class ArcxpResizerV2Image(override val sourceImageUrl: String) : ArcxpResizableImage {
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String =
        sourceImageUrl.withSize(width, height)
}

/**
 * A resize path given by the content; the thumbnail path serves the sizes it covers.
 */
data class ArcxpResizerV1Image(
    override val sourceImageUrl: String,
    val thumbnailUrl: String? = null,
) : ArcxpResizableImage {
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String {
        val small = width != null && width <= THUMBNAIL_MAX_WIDTH
        return (thumbnailUrl?.takeIf { small } ?: sourceImageUrl).withSize(width, height)
    }

    private companion object {
        const val THUMBNAIL_MAX_WIDTH = 400
    }
}

/**
 * A video thumbnail with its renditions: the narrowest one at least as wide as asked, else the
 * widest, else the thumbnail itself.
 */
data class ArcxpResizerRenditionImage(
    val url: String,
    val resizerUrls: List<ArcxpImage>,
) : ArcxpResizableImage {
    override val sourceImageUrl: String get() = url

    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? {
        val renditions = resizerUrls.filter { !it.url.isNullOrEmpty() && it.width != null }.sortedBy { it.width }
        val rendition = width?.let { asked -> renditions.firstOrNull { it.width!! >= asked } } ?: renditions.lastOrNull()
        return rendition?.url ?: url.takeUnless { neverUseSourceImage }
    }
}

private fun String.withSize(width: Int?, height: Int?): String {
    val size = listOfNotNull(width?.let { "width=$it" }, height?.let { "height=$it" })
    if (size.isEmpty()) return this
    return this + (if (contains("?")) "&" else "?") + size.joinToString("&")
}
