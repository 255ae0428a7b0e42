/*
 * Decodes each upstream JSON string into an InAppRating with the json configuration held by
 * StorageRepositoryImpl.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.InAppRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Decodes stored JSON strings into [InAppRating] values. */
internal class InAppRatingFlow(private val upstream: Flow<String>,
                               private val repository: StorageRepositoryImpl
) : Flow<InAppRating> {
    /**
     * Decoding runs per value during collection; a SerializationException propagates out of
     * collect.
     */
    override suspend fun collect(collector: FlowCollector<InAppRating>) =
        upstream.collect { collector.emit(repository.json.decodeFromString(InAppRating.serializer(), it)) }
}
