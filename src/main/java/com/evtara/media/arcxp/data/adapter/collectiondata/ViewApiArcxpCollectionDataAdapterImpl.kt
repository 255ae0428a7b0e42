/*
 * Serves collection items from ArcxpViewRepository, which takes no item type, so the alias, from
 * and size go straight through.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * This qualifier matches the name the provider injects for the VIEW_API choice.
 */
@Named("ARCXP_VIEW_API_DATA_ADAPTER")
@Single
internal class ViewApiArcxpCollectionDataAdapterImpl(
    val viewRepository: ArcxpViewRepository
) : ArcxpCollectionDataAdapter {

    override fun fetchCollectionItems(collectionAlias: String, from: Int?, size: Int?): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        return viewRepository.fetchCollectionItems(collectionAlias, from, size)
    }

    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?) {
        // It uses the same argument order as fetchCollectionItems, with no item type to add.
        viewRepository.refreshCollectionItems(collectionAlias, from, size)
    }
}
