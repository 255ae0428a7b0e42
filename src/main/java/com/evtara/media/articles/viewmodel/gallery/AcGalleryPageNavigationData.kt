/*
 * Describes which gallery page to open: a standalone gallery, or one reached from a section or a
 * collection, each carrying the gallery id.
 */
package com.evtara.media.articles.viewmodel.gallery

sealed interface AcGalleryPageNavigationData {
    val galleryId: String

    data class Section(override val galleryId: String, val sectionId: String) : AcGalleryPageNavigationData

    data class Collection(override val galleryId: String, val collectionAlias: String) : AcGalleryPageNavigationData

    data class Standalone(override val galleryId: String) : AcGalleryPageNavigationData
}
