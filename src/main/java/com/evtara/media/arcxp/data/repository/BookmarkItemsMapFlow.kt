/*
 * Wraps a number flow so that collecting it yields item lists. Each collect call creates a fresh
 * BookmarkItemsMapCollector around the downstream collector, which turns every upstream number
 * into one list.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkItemsMapFlow(
    private val flow: Flow<Number>,
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val itemIds: List<String>,
) : Flow<List<ArcxpItem>> {
    override suspend fun collect(collector: FlowCollector<List<ArcxpItem>>) {
        flow.collect(
            BookmarkItemsMapCollector(
                collector,
                repository,
                itemIds
            )
        )
    }
}
