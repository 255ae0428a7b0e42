/*
 * Defines loading a collection's items by alias as an observable DataState stream, plus a suspend
 * call that refreshes that collection.
 */
package com.evtara.media.arcxp.data.adapter.collectiondata

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpCollectionDataAdapter {
    fun fetchCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    suspend fun refreshCollectionItems(collectionAlias: String, from: Int? = null, size: Int? = null)
}
