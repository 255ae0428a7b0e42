/*
 * Declares how callers read and refresh ArcXP collection lists and single items. Each read returns
 * a Flow of DataState that carries either the value or a Throwable.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpViewRepository {

    fun fetchCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    /**
     * Returns nothing, so callers can only await the refresh here and must use the fetch flows to
     * see the data.
     */
    suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
    )

    fun fetchItem(
        id: String,
        forceRefresh: Boolean = false,
    ): Flow<DataState<ArcxpViewItem, Throwable>>

    suspend fun refreshItem(id: String)
}
