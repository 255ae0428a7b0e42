/*
 * Turns each string from the source flow into a List<String> by decoding it with the repository's
 * json. It emits one list per string, in source order, and only while collected.
 */
package com.evtara.media.news.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//Alternative flow converter
class JsonStringListAltFlow(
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
