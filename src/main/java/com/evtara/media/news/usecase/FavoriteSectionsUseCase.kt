/*
 * Manages favourite sections keyed by SectionType and id, with membership observed as a StateFlow
 * and entries added, removed or reordered.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType
import kotlinx.coroutines.flow.StateFlow

interface FavoriteSectionsUseCase {
    fun isFavorite(sectionType: SectionType, id: String): StateFlow<Boolean>
    fun addFavorite(sectionType: SectionType, id: String, name: String)
    fun removeFavoriteAtIndex(sectionType: SectionType, index: Int)
    fun removeFavorite(sectionType: SectionType, id: String, name: String)
    /**
     * Moves an entry between two positions within the given section type's favourites.
     */
    fun updatePosition(sectionType: SectionType, fromIndex: Int, toIndex: Int)
}
