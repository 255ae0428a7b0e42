/*
 * Turns ArcxpRepository item results into ArcxpItem by taking the story field of each emitted
 * value.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("ARCXP_OBF_DATA_ADAPTER")
@Single
internal class ObfArcxpItemDataAdapterImpl(
    val repository: ArcxpRepository
) : ArcxpItemDataAdapter {

    override fun fetchItem(id: String, forceRefresh: Boolean): Flow<DataState<ArcxpItem, Throwable>> {
        // forceRefresh reaches the repository unchanged, and mapValue replaces the value held in
        // each DataState emission with its story, so the stream's error type stays Throwable.
        return repository.fetchItem(id, forceRefresh).mapValue { it.story }
    }

    override suspend fun refreshItem(id: String) {
        repository.refreshItem(id)
    }
}
