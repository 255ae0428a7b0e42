/*
 * Decodes each JSON string from the source flow into a Map<String, String> with the repository's
 * json and passes it downstream. Any decoding exception escapes collect and stops collection.
 */
package com.evtara.media.news.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonStringMapFlow(
    private val flow: Flow<String>,
    private val repository: StorageRepositoryImpl,
) : Flow<Map<String, String>> {
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        flow.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(repository.json.decodeFromString<Map<String, String>>(value))
            }
        })
    }
}
