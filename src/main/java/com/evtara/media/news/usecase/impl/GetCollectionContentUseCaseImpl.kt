/*
 * Loads collection items through the feed use case, using an explicit count when one is given and
 * otherwise the collection maximum from non-null configuration emissions. Reads restart whenever
 * the configuration emits, while refresh uses only the current value.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetCollectionContentUseCase
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetCollectionContentUseCaseImpl(
    configurationRepository: ConfigurationRepository,
    private val getFeedContentItemsUseCase: GetFeedContentItemsUseCase
) : GetCollectionContentUseCase {

    // Compute maxCount flow once in constructor
    private val maxCountFlow = configurationRepository.configuration
        .filterNotNull()
        .map { it.collections.collectionMaxCount }

    /**
     * transformLatest cancels the previous item flow on each new configuration maximum and
     * forwards only the newest stream. This restart happens even when an explicit maxCount leaves
     * the new value unused.
     */
    override fun fetchItems(collectionAlias: String, maxCount: Int?): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> =
        maxCountFlow.transformLatest {
            emitAll(
                getFeedContentItemsUseCase.itemsFromCollection(
                    collectionAlias,
                    maxCount ?: it // max from parameters or comes from configuration
                )
            )
        }

    /**
     * Without maxCount, first() suspends until the configuration emits a non-null value, then uses
     * that value once.
     */
    override suspend fun refresh(collectionAlias: String, maxCount: Int?) {
        getFeedContentItemsUseCase.refreshItemsFromCollection(
            collectionAlias,
            maxCount ?: maxCountFlow.first()
        )
    }
}
