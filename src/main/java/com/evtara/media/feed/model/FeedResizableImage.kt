/*
 * An image with a fixed source URL and a sized URL lookup that may return null.
 */
package com.evtara.media.feed.model

interface FeedResizableImage {
    val sourceImageUrl: String
    fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean = false): String?
}
