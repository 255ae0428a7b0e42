/*
 * Adapts a flow of JSON text into a flow of string lists: collecting it collects the source,
 * decodes each emitted string with the repository's json instance and forwards the list in the
 * same coroutine.
 */
package com.evtara.media.news.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A flow that decodes string list.
 *
 * @property source The source flow.
 */
class StringListDecodingFlowA(
    private val source: Flow<String>,
    private val impl: StorageRepositoryImpl,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) =
        source.collect(Collector(collector, impl))

    private class Collector(
        private val collector: FlowCollector<List<String>>,
        private val impl: StorageRepositoryImpl,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            impl.json.serializersModule
            // Text that is not a JSON array of strings throws here, which ends the collection.
            val stringList = impl.json.decodeFromString(
                ListSerializer(String.serializer()), value
            )
            collector.emit(stringList)
        }
    }
}
