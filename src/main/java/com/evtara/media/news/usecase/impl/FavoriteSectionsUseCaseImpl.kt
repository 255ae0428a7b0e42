/*
 * Manages favourite sections by passing each change to the repository. Adding or removing a
 * favourite also sends an analytics event that carries the updated favourites list. Removing by
 * index and moving an entry send no analytics event.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

@Factory
class FavoriteSectionsUseCaseImpl(
    private val favoriteSectionsRepository: FavoriteSectionsRepository,
    private val analyticsUseCase: AnalyticsUseCase,
) : FavoriteSectionsUseCase {

    override fun addFavorite(sectionType: SectionType, id: String, name: String) {
        favoriteSectionsRepository.addFavoriteSection(sectionType, id)
        // The favourites list is read only after the repository call, so the event gets the list
        // as it is once the add has gone through.
        analyticsUseCase.onFavoriteSectionAdded(id, name, favoriteSectionsRepository.favoriteSections(sectionType).value)
    }

    override fun isFavorite(sectionType: SectionType, id: String): StateFlow<Boolean> =
        favoriteSectionsRepository.isFavoriteSection(sectionType, id)

    override fun removeFavorite(sectionType: SectionType, id: String, name: String) {
        favoriteSectionsRepository.removeFavoriteSection(sectionType, id)
        // As with adding, the current favourites are read after the removal, so the event gets the
        // list without this section.
        analyticsUseCase.onFavoriteSectionRemoved(id, name, favoriteSectionsRepository.favoriteSections(sectionType).value)
    }

    /**
     * Unlike removeFavorite, this takes no section name and sends no analytics event.
     */
    override fun removeFavoriteAtIndex(sectionType: SectionType, index: Int) {
        favoriteSectionsRepository.removeFavoriteAtIndex(sectionType, index)
    }

    /**
     * Only the stored order changes here, and no analytics event is sent.
     */
    override fun updatePosition(sectionType: SectionType, fromIndex: Int, toIndex: Int) {
        favoriteSectionsRepository.updatePosition(sectionType, fromIndex, toIndex)
    }
}
