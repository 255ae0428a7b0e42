/*
 * Carries what a full-screen gallery opens with: images, identifiers, starting index, and close
 * and selection callbacks.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class AcGalleryFullScreenNavigationData(
    val images: List<AcGalleryImage>,
    val galleryId: String,
    val uniqueId: String,
    val initialIndex: Int,
    @Polymorphic
    val onClose: () -> Unit,
    @Polymorphic
    val onSelectedIndexChanged: (Int) -> Unit,
)
