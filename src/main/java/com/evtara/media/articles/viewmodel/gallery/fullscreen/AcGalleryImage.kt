/*
 * Serializable record of one gallery image: id, image and thumbnail URLs, optional caption.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import kotlinx.serialization.Serializable

@Serializable
data class AcGalleryImage(
    val uniqueId: String,
    val url: String,
    val thumbnailUrl: String,
    val caption: String?
)
