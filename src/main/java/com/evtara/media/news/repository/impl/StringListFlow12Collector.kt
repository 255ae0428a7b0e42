/*
 * Decodes each upstream string as a JSON array of strings with the repository's json, then emits
 * that list downstream, one list per input string.
 */
package com.evtara.media.news.repository.impl

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** 将 JSON 字符串解码为字符串列表并转发给下游。 */
class StringListFlow12Collector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<String>>,
    private val repository: StorageRepositoryImpl
    ) : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) {
        val listType = ListSerializer(String.serializer())
        // For example ["a","b"] yields a two-item list; invalid JSON throws here, so nothing is
        // emitted.
        val list = repository.json.decodeFromString(listType, value)
        collector.emit(list)
    }
}
