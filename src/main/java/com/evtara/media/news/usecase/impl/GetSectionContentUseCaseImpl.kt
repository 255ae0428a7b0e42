/*
 * Serves a section's feed items and refreshes them, both sized by the collection max count taken
 * from the configuration. items follows every new count, while refresh uses a single snapshot of
 * it.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.evtara.media.news.usecase.GetSectionContentUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetSectionContentUseCaseImpl(
    private val getFeedContentItemsUseCase: GetFeedContentItemsUseCase,
    configurationRepository: ConfigurationRepository
) : GetSectionContentUseCase {

    /**
     * Null configurations are skipped, so neither items nor refresh proceeds until a configuration
     * exists.
     */
    private val collectionMaxCountFlow: Flow<Int> =
        configurationRepository.configuration.filterNotNull()
            .map { configuration ->
                configuration.collections
                    .collectionMaxCount
            }

    override fun items(
        sectionId: String,
    ): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> =
        collectionMaxCountFlow.transformLatest { value: Int ->
            emitAll(
                getFeedContentItemsUseCase.itemsFromSection(
                    sectionId,
                    value
                )
            )
        }

    override suspend fun refresh(sectionId: String) {
        // first() suspends until a count is available, then refreshes once with it.
        getFeedContentItemsUseCase.refreshItemsFromSection(
            sectionId,
            collectionMaxCountFlow.first()
        )
    }
}
