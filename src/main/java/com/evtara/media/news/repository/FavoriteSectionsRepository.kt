/*
 * Manages ordered favorite section id lists per SectionType, observed through state flows and
 * edited by id, by index, or by moving an entry.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.SectionType
import kotlinx.coroutines.flow.StateFlow

interface FavoriteSectionsRepository {

    fun isFavoriteSection(
        sectionType: SectionType,
        id: String,
    ): StateFlow<Boolean>

    fun favoriteSections(sectionType: SectionType): StateFlow<List<String>>

    /**
     * Takes a set of types but returns a single flat list of ids.
     */
    fun favoriteSections(sectionTypes: Set<SectionType>): StateFlow<List<String>>

    fun addFavoriteSection(
        sectionType: SectionType,
        id: String,
    )

    fun removeFavoriteSection(
        sectionType: SectionType,
        id: String,
    )

    fun removeFavoriteAtIndex(
        sectionType: SectionType,
        index: Int,
    )

    /**
     * Moves one entry within that type's list from fromIndex to toIndex.
     */
    fun updatePosition(
        sectionType: SectionType,
        fromIndex: Int,
        toIndex: Int,
    )
}
