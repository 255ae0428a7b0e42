/*
 * Defines observing one item by id as a DataState stream and refreshing that item on demand.
 */
package com.evtara.media.arcxp.data.adapter.itemdata

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpItemDataAdapter {
    fun fetchItem(id: String, forceRefresh: Boolean = false): Flow<DataState<ArcxpItem, Throwable>>

    suspend fun refreshItem(id: String)
}
