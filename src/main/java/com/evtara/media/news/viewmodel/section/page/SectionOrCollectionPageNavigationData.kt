/*
 * Describes where a section, collection or page screen leads, as a serializable sealed type a
 * route can carry. Every variant shares a title, an optional image and a modal flag, and adds its
 * own lookup key.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.usecase.SectionImageViewData
import kotlinx.serialization.Serializable

@Serializable
sealed interface SectionOrCollectionPageNavigationData {
    val name: String
    val image: SectionImageViewData?
    val isModal: Boolean

    /**
     * maxCount stays null unless a caller sets it, and it travels with sectionId into the feed
     * type.
     */
    @Serializable
    data class Section(
        val sectionId: String,
        override val name: String,
        override val image: SectionImageViewData? = null,
        override val isModal: Boolean = false,
        val maxCount: Int? = null
    ) : SectionOrCollectionPageNavigationData

    @Serializable
    data class Collection(
        val collectionAlias: String,
        override val name: String,
        override val image: SectionImageViewData? = null,
        override val isModal: Boolean = false,
        val maxCount: Int? = null
    ) : SectionOrCollectionPageNavigationData

    /**
     * Page has no maxCount, so its feed is built from pageUri alone.
     */
    @Serializable
    data class Page(
        val pageUri: String,
        override val name: String,
        override val image: SectionImageViewData? = null,
        override val isModal: Boolean = false
    ) : SectionOrCollectionPageNavigationData
}
