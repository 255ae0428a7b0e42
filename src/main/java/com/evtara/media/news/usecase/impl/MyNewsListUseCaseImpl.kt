/*
 * Builds the items for the news sections list: for each section type the caller emits, it combines
 * that type's sections from GetSectionsUseCase with its favorite IDs, optionally reorders them,
 * and maps each section to a MyNewsListItemViewData that carries a favorite flag and the type.
 * Only the latest section type is followed, and refresh only forwards to the sections use case.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.usecase.sortedByFavoritesFirst
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
internal class MyNewsListUseCaseImpl(
    private val favoriteSectionsRepository: FavoriteSectionsRepository,
    private val getSectionUseCase: GetSectionsUseCase,
) : MyNewsListUseCase {
    override fun myNewsList(
        selectedSectionType: Flow<SectionType>,
        favoritesFirst: Boolean,
    ): Flow<DataState<List<MyNewsListItemViewData>, Throwable>> {
        // transformLatest cancels the previous type's combined flow as soon as a new type arrives,
        // so items of an old type stop being emitted after a switch.
        return selectedSectionType.transformLatest { sectionType ->
            emitAll(
                getSectionUseCase.sections(sectionType).combine(
                    favoriteSectionsRepository.favoriteSections(sectionType),
                ) { sections, favorites ->
                    sections.mapData { sectionsState ->
                        val displayedSections = if (favoritesFirst) {
                            sectionsState.sortedByFavoritesFirst(favorites)
                        } else {
                            sectionsState
                        }
                        // The favorite flag is checked by ID membership on its own, so it is
                        // correct whether or not favoritesFirst reordered the list.
                        displayedSections.map { section ->
                            MyNewsListItemViewData(
                                section.id,
                                section.name,
                                section.id in favorites,
                                sectionType,
                            )
                        }
                    }
                },
            )
        }
    }

    override suspend fun refresh(selectedSectionType: SectionType) {
        getSectionUseCase.refresh(selectedSectionType)
    }
}
