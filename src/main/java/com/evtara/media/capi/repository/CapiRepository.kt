/*
 * Defines reads of video collections and single videos as flows of DataState, plus suspend methods
 * that force those same reads to reload.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.models.CapiVideoItem
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface CapiRepository {
    /**
     * Omitting forceRefresh keeps the default of reading through the cache.
     */
    fun fetchCollection(collectionId : String, size : Int? = null, forceRefresh : Boolean = false): Flow<DataState<List<CapiVideoItem>, Throwable>>

    fun fetchVideo(
        axisId: String,
        forceRefresh: Boolean = false,
    ): Flow<DataState<CapiVideoItem, Throwable>>

    suspend fun refreshCollection(collectionId: String, size: Int? = null)

    suspend fun refreshCapiVideo(axisId: String)
}
