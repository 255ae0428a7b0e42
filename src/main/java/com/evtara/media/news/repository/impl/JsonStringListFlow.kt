/*
 * Emits one List<String> for each JSON string the source flow yields, decoded with the
 * repository's json. Its body is the same as JsonStringListAltFlow, and it is equally lazy.
 */
package com.evtara.media.news.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonStringListFlow(
    private val flow: Flow<String>,
    private val repository: StorageRepositoryImpl,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(repository.json.decodeFromString<List<String>>(value))
            }
        })
    }
}
