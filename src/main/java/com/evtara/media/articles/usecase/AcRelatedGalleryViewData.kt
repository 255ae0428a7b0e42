/*
 * Display data for one related gallery item; image, date and section may be absent.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.viewmodel.image.AcResizableImage
import kotlin.time.Instant

data class AcRelatedGalleryViewData(
    val id: String,
    val title: String,
    val image: AcResizableImage?,
    val displayDate: Instant?,
    val section: String?
)
