/*
 * Builds the list of local sections to show. It keeps the user's favourite sections plus one
 * section picked for now, with favourites placed first. The result follows three flows: all
 * sections, the favourites, and the temporary selection.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.SectionViewData
import com.evtara.media.news.usecase.sortedByFavoritesFirst
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class FavoriteLocalSectionsUseCaseImpl(
    private val getSectionsUseCase: GetSectionsUseCase,
    private val favoriteSectionsRepository: FavoriteSectionsRepository,
) : FavoriteLocalSectionsUseCase {

    override fun localSections(
        temporarySelectedSectionIdFlow: Flow<String?>
    ): Flow<DataState<List<SectionViewData>, Throwable>> {
        // Only local sections are handled here.
        val type = SectionType.LOCAL

        // A new list comes out whenever any of the three flows changes, but only after each of
        // them has emitted at least once.
        return combine(
            getSectionsUseCase.sections(type),
            favoriteSectionsRepository.favoriteSections(type),
            temporarySelectedSectionIdFlow
        ) { sections, favoriteSections, temporarySelectedSection ->
            val favoriteSectionsIncludingSelectedSection = favoriteSections + temporarySelectedSection
            // Only the data inside the sections state is filtered and sorted. Sorting gets only
            // the real favourites, so a temporarily selected section is not ranked as one.
            sections.mapData { sections ->
                sections
                    .filter { favoriteSectionsIncludingSelectedSection.contains(it.id) }
                    .sortedByFavoritesFirst(favoriteSections)
            }
        }
    }
}
