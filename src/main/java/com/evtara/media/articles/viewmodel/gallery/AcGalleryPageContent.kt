/*
 * Models the states a gallery page can show: loading, loaded with its images and details, or
 * failed with a message and a retry button.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

sealed interface AcGalleryPageContent {
    /**
     * currentImageIndex and pageNumber are flows, so the page can follow the selected image
     * without a new Content; a null description, date or related section means that part is
     * absent.
     */
    data class Content(
        val galleryId: String,
        val images: List<AcGalleryPageContent.Image>,
        val currentImageIndex: StateFlow<Int>,
        val pageNumber: StateFlow<String>,
        val title: String,
        val description: String?,
        val publishedDate: String?,
        val relatedGalleries: AcRelatedGalleriesContent?,
        val imageTapAction: () -> Unit
    ) : AcGalleryPageContent

    /**
     * Carries only display pieces, with retry handled through the button's action.
     */
    data class Error(
        val placeholderImage: PilotLocalImageContent,
        val message: String,
        val image: PilotLocalImageContent,
        val retryButton: PilotButton<String>
    ) : AcGalleryPageContent

    data class Image(
        val id: String,
        val image: PilotResizableRemoteImage
    )

    data object Loading : AcGalleryPageContent
}
