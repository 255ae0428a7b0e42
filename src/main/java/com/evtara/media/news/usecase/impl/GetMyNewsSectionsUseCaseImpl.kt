package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.usecase.GetMyNewsSectionsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Implementation of GetMyNewsSectionsUseCase that provides sections marked as favorite.
 */
@Factory
class GetMyNewsSectionsUseCaseImpl(
    private val favoriteSectionsRepository: FavoriteSectionsRepository,
    private val configurationRepository: ConfigurationRepository
) : GetMyNewsSectionsUseCase {

    /**
     * Loads sections marked as favorite that correspond to the given [sectionTypes].
     * @param sectionTypes - types of sections to be retrieved.
     * @return a Flow emitting a list of sections that are marked as favorite, based on the given type.
     */
    override fun getSections(sectionTypes: Set<SectionType>): Flow<List<String>> =
        sectionTypes
            .map { type ->
                when (type) {
                    // One flow per type is joined in the set's iteration order. Nothing is emitted
                    // until every flow has emitted once, and an empty set emits nothing.
                    SectionType.SECTION ->
                        favoriteSectionsRepository.favoriteSections(type)

                    SectionType.SHOW ->
                        favoriteSectionsRepository.favoriteSections(type)

                    // Favorites store local ids, each swapped for its matching local's
                    // arcxpSectionId. Configuration is read only when favorites change, and ids
                    // without a match or configuration are dropped.
                    SectionType.LOCAL ->
                        favoriteSectionsRepository.favoriteSections(type).map { list ->
                            list.mapNotNull { favoriteLocalId ->
                                configurationRepository.configuration.value?.local?.list?.firstOrNull { local ->
                                    local.id == favoriteLocalId
                                }?.arcxpSectionId
                            }
                        }
                }
            }.let { flows ->
                combine(flows) { lists ->
                    lists.toList().flatten()
                }
            }
}
