/*
 * Emits one empty map for any error; the error is ignored, never rethrown.
 */
package com.evtara.media.news.repository.impl

/** 上游出错时发出空 Map。 */
class EmptyOnErrorHandler {
    suspend operator fun <K, V> invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<Map<K, V>>,
        error: Throwable
    ) {
        collector.emit(emptyMap())
    }
}
