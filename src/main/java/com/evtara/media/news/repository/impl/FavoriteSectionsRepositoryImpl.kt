/*
 * Manages favorite ids for three section types (sections, shows and local sections) and stores
 * them through StorageRepository. Each type maps to its own stored list and to a matching
 * StateFlow. Writes replace the whole list, and readers see the change through those flows. On
 * first construction, a one-time import turns imported local section names into configuration ids.
 * Derived flows are shared in a private IO scope.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.extensions.moveItem
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

@Single
internal class FavoriteSectionsRepositoryImpl(
    private val storageRepository: StorageRepository,
    importFavoritesLocalSectionsService: ImportFavoritesLocalSectionsService,
    configurationRepository: ConfigurationRepository
) : FavoriteSectionsRepository {
    /**
     * SupervisorJob keeps one failing derived flow from cancelling the others that share this
     * scope.
     */
    private val scope = CoroutineScope(CommonDispatchers.IO + SupervisorJob())

    init {
        // One-time import: imported local section names are mapped to region ids.
        if (!storageRepository.importFavoritesLocalSectionDone) {
            val favoriteFromLocalIds =
                importFavoritesLocalSectionsService.importFavoritesLocalSections().distinct()
            // If the configuration has not loaded yet, no local favorites are written. The done
            // flag below is still set, so the import does not run again.
            configurationRepository.configuration.value?.let { configuration ->
                storageRepository.favoritesLocalSections = configuration.local.list
                    .filter { it.name in favoriteFromLocalIds }
                    .map { it.id }
            }
            storageRepository.importFavoritesLocalSectionDone = true
        }
    }

    override fun favoriteSections(sectionType: SectionType): StateFlow<List<String>> {
        return getFavoriteFlow(sectionType)
    }

    /**
     * Merges the flows of the given types into one flattened list, following the set's iteration
     * order. For example, SECTION ["a"] and SHOW ["b"] give ["a","b"]. The initial value is built
     * from the current values, so value is correct before combine first emits. An empty set starts
     * as an empty list.
     */
    override fun favoriteSections(sectionTypes: Set<SectionType>): StateFlow<List<String>> {
        return combine(sectionTypes.map {
            getFavoriteFlow(it)
        }) { it.toList().flatten() }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                sectionTypes.fold(emptyList<String>()) { acc, type ->
                    acc + getFavoriteFlow(type).value
                }
            )
    }

    override fun addFavoriteSection(sectionType: SectionType, id: String) {
        // Adding a duplicate id does nothing. A new id is added at the end of the list.
        if (id in getFavoriteList(sectionType)) return
        setFavorites(sectionType, getFavoriteList(sectionType) + id)
    }

    private fun getFavoriteList(sectionType: SectionType): List<String> {
        return when (sectionType) {
            SectionType.SECTION -> storageRepository.favoritesSections
            SectionType.SHOW -> storageRepository.favoritesShows
            SectionType.LOCAL -> storageRepository.favoritesLocalSections
        }
    }

    private fun getFavoriteFlow(sectionType: SectionType): StateFlow<List<String>> {
        return when (sectionType) {
            SectionType.SECTION -> storageRepository.favoritesSectionsFlow
            SectionType.SHOW -> storageRepository.favoritesShowsFlow
            SectionType.LOCAL -> storageRepository.favoritesLocalSectionsFlow
        }
    }

    private fun setFavorites(sectionType: SectionType, value: List<String>) {
        when (sectionType) {
            SectionType.SECTION -> storageRepository.favoritesSections = value
            SectionType.SHOW -> storageRepository.favoritesShows = value
            SectionType.LOCAL -> storageRepository.favoritesLocalSections = value
        }
    }

    override fun isFavoriteSection(sectionType: SectionType, id: String): StateFlow<Boolean> {
        // Emits true while the type's list holds an id equal to this one.
        return favoriteSections(sectionType).mapToStateFlowLazily(scope) { list ->
            list.any { it == id }
        }
    }

    override fun removeFavoriteAtIndex(sectionType: SectionType, index: Int) {
        // An index out of range does nothing. The id found there is removed wherever it appears in
        // the list, not only at that index.
        val id = getFavoriteList(sectionType).getOrNull(index) ?: return
        setFavorites(sectionType, getFavoriteList(sectionType).filter { it != id })
    }

    override fun removeFavoriteSection(sectionType: SectionType, id: String) {
        setFavorites(sectionType, getFavoriteList(sectionType).filter { it != id })
    }

    /**
     * Both indices must be valid for the current list, otherwise the order stays the same.
     */
    override fun updatePosition(sectionType: SectionType, fromIndex: Int, toIndex: Int) {
        val favorites = getFavoriteList(sectionType)
        if (
            fromIndex in favorites.indices &&
            toIndex in favorites.indices
        ) {
            setFavorites(
                sectionType,
                favorites.moveItem(fromIndex, toIndex)
            )
        }
    }
}
