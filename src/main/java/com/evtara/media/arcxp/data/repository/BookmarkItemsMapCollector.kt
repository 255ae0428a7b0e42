/*
 * Maps each value from an upstream number flow to the cached items named by a fixed ID list,
 * emitting one item list downstream per upstream value.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkItemsMapCollector(
    private val collector: FlowCollector<List<ArcxpItem>>,
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val itemIds: List<String>,
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val user = value.toInt()

        // When the repository has no permanent file-system data source, no lookups run and an
        // empty list is emitted.
        val items = repository
            .viewPermanentFileSystemDataSource
            ?.let {
                // One concurrent fetch runs per ID, and a failure cancels the others and escapes
                // emit. The order follows itemIds with nulls dropped, so IDs [a, b, c] with b
                // uncached give [a, c].
                coroutineScope {
                    itemIds
                        .map {
                            async {
                                repository.fetchItemFromCache(
                                    repository.viewPermanentFileSystemDataSource,
                                    it,
                                )
                            }
                        }
                        .awaitAll()
                        .mapNotNull { it }
                }
            }
            ?: emptyList()

        collector.emit(items)
    }

}
