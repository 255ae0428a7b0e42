/*
 * One row of the news list, with its favorite flag and section type.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType

data class MyNewsListItemViewData(
    val id: String,
    val name: String,
    val isFavorite: Boolean,
    val sectionType: SectionType,
)
