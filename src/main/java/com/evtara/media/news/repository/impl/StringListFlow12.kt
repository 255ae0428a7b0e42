/*
 * Cold flow wrapper: each collect call subscribes to source once and passes every upstream string
 * through a new StringListFlow12Collector.
 */
package com.evtara.media.news.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 将上游的 JSON 字符串映射为字符串列表。 */
class StringListFlow12(
    private val source: Flow<String>,
    private val repository: StorageRepositoryImpl,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(StringListFlow12Collector(collector, repository))
    }
}
