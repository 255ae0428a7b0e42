/*
 * Declares a bookmark contract: a flow of items for given ids, and suspend calls that load, add or
 * delete bookmarks.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItem
import kotlinx.coroutines.flow.Flow

interface ArcxpBookmarkRepository {

    fun bookmarkItems(itemIds: List<String>): Flow<List<ArcxpItem>>

    /**
     * Error handlers default to null, so callers may omit them.
     */
    suspend fun loadNotSavedBookmarkItems(itemIds: List<String>, itemHttpErrorHandler: ((Throwable, String) -> Unit)? = null)

    suspend fun bookmarkAdded(itemId: String, itemHttpErrorHandler: ((Throwable) -> Unit)? = null)

    suspend fun bookmarkDeleted(itemId: String)

}
