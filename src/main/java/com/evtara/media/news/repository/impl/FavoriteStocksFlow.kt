/*
 * Decodes each upstream JSON string into a FavoriteStock list with the repository's json instance,
 * one emission per string.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.FavoriteStock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

/** Decodes stored JSON strings into lists of [FavoriteStock]. */
internal class FavoriteStocksFlow(private val upstream: Flow<String>,
                                  private val repository: StorageRepositoryImpl
) : Flow<List<FavoriteStock>> {
    /**
     * A malformed string throws SerializationException out of collect, ending the flow for that
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<FavoriteStock>>) =
        upstream.collect { collector.emit(repository.json.decodeFromString(
        ListSerializer(FavoriteStock.serializer()), it)) }
}
