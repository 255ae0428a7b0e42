/*
 * Turns ArcxpViewRepository item results into ArcxpItem by taking the data field of each emitted
 * value, which mirrors the story mapping on the OBF side.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Named("ARCXP_VIEW_API_DATA_ADAPTER")
@Single
internal class ViewApiArcxpItemDataAdapterImpl(
    val viewRepository: ArcxpViewRepository
) : ArcxpItemDataAdapter {

    override fun fetchItem(id: String, forceRefresh: Boolean): Flow<DataState<ArcxpItem, Throwable>> {
        // forceRefresh passes straight through, and mapValue replaces each DataState's value with
        // its data while keeping Throwable as the declared error type.
        return viewRepository.fetchItem(id, forceRefresh).mapValue { it.data }
    }

    override suspend fun refreshItem(id: String) {
        viewRepository.refreshItem(id)
    }
}
