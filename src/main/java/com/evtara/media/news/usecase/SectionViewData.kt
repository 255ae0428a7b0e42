/*
 * Holds a section's id and name, plus an optional section id and image.
 */
package com.evtara.media.news.usecase

data class SectionViewData(
    val id: String,
    val name: String,
    val sectionId: String? = null,
    val image: SectionImageViewData? = null
)
