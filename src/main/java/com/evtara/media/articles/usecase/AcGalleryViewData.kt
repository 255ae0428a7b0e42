/*
 * Carries a gallery's images, title and related galleries, plus optional description, display
 * date, primary section, web URL, source and keywords.
 */
package com.evtara.media.articles.usecase

import kotlin.time.Instant

public data class AcGalleryViewData(
    val images: List<AcGalleryImageViewData>,
    val title: String,
    val description: String?,
    val displayDate: Instant?,
    val relatedGalleries: List<AcRelatedGalleryViewData>,
    val primarySectionId: String?,
    val webUrl: String?,
    val source: String?,
    val keywords: List<String>?,
)
