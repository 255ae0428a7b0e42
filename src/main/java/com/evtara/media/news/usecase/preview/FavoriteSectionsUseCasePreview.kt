/*
 * Implements the favorite-sections contract with no stored state: isFavorite always yields a state
 * flow of false, and every add, remove and reorder call returns without effect.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.utils.extensions.stateFlowOf
import kotlinx.coroutines.flow.StateFlow

class FavoriteSectionsUseCasePreview : FavoriteSectionsUseCase {
    override fun isFavorite(
        sectionType: SectionType,
        id: String
    ): StateFlow<Boolean> {
        return stateFlowOf(false)
    }

    /**
     * Nothing is recorded, so isFavorite still reports false after addFavorite for the same type
     * and id.
     */
    override fun addFavorite(
        sectionType: SectionType,
        id: String,
        name: String
    ) {
    }

    override fun removeFavorite(
        sectionType: SectionType,
        id: String,
        name: String
    ) {
    }

    override fun updatePosition(
        sectionType: SectionType,
        fromIndex: Int,
        toIndex: Int
    ) {
    }

    override fun removeFavoriteAtIndex(
        sectionType: SectionType,
        index: Int,
    ) {
    }

}
