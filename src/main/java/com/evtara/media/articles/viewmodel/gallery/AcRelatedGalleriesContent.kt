/*
 * Holds a title and a list of related gallery items to show.
 */
package com.evtara.media.articles.viewmodel.gallery

data class AcRelatedGalleriesContent(
    val title: String,
    val galleries: List<AcRelatedGalleryItemContent>,
)
