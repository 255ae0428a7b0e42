package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import kotlinx.coroutines.flow.first

/**
 * Reads the stored item for the given id, skipping pending states,
 * and returns the item response of the first remaining state.
 */
internal class MissingArcXpItemsLambda(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val itemId: String,
) {
    suspend fun load(): ArcxpItemResponse? {
        val flow = repository.permanentFileSystemDataSource.read(repository.createCacheRequest(itemId))

        // first() waits for the first non-pending state, then stops reading; it throws
        // NoSuchElementException if the read completes earlier.
        return ItemResponseFlow(PendingFilteredDataStateFlow(flow)).first()
    }
}
