/*
 * Defaults cap descriptions at three lines and leave the nested gallery options non-interactive.
 */
package com.evtara.media.news.viewmodel.feed

data class ArticleVideoFeedContentStyleOptions(
    val descriptionMaxLines: Int = 3,
    val galleryOptions: VMGalleryOptions = VMGalleryOptions(),
) {
    data class VMGalleryOptions(
        val interactive: Boolean = false,
    )
}
