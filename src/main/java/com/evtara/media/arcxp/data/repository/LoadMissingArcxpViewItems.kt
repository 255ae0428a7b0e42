package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadMissingArcxpViewItems(
    repository: ArcxpBookmarkRepositoryImpl,
    configuration: String,
): ArcxpViewItem? {
    // Reads a cached view item for a configuration key from the bookmark repository's permanent
    // file-system source. States reporting pending are skipped, so first() waits for a settled one
    // and returns null when it holds no value. If the flow completes without one, first() throws
    // NoSuchElementException.
    return repository
        .viewPermanentFileSystemDataSource
        .read(repository.createCacheRequest(configuration))
        .filter { !it.isPending(false) }
        .map { it.value?.value }
        .first()
}
