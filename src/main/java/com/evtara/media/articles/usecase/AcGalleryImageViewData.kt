/*
 * Pairs a gallery image's id and resizable image with an optional caption.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.viewmodel.image.AcResizableImage

public data class AcGalleryImageViewData(
    val id: String,
    val image: AcResizableImage,
    val caption: String?,
)
