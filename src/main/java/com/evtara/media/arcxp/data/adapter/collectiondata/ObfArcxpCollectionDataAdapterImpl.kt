/*
 * Serves collection items from ArcxpRepository, passing the alias and paging arguments through
 * unchanged.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * This qualifier matches the name the provider injects for the OBF choice.
 */
@Named("ARCXP_OBF_DATA_ADAPTER")
@Single
internal class ObfArcxpCollectionDataAdapterImpl(
    val repository: ArcxpRepository
) : ArcxpCollectionDataAdapter {

    override fun fetchCollectionItems(collectionAlias: String, from: Int?, size: Int?): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // It always requests every item type and passes a fixed false as the last argument; from
        // and size stay null when the caller omits them.
        return repository.fetchCollectionItems(collectionAlias, ArcxpCollectionItemType.ALL, from, size, false)
    }

    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?) {
        repository.refreshCollectionItems(collectionAlias, ArcxpCollectionItemType.ALL, from, size)
    }
}
