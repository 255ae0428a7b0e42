/*
 * Turns a flow of JSON strings into a flow of AcSwipeNavigationTutorial objects by decoding each
 * string with the repository's json as it arrives. Nothing is read or decoded until collect is
 * called.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AcSwipeNavigationTutorialFlow(
    private val flow: Flow<String>,
    private val repository: StorageRepositoryImpl,
) : Flow<AcSwipeNavigationTutorial> {
    override suspend fun collect(
        collector: FlowCollector<AcSwipeNavigationTutorial>
    ) {
        flow.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // An exception thrown while decoding propagates out of collect and ends the
                // collection.
                val acSwipeNavigationTutorial = repository.json.decodeFromString<AcSwipeNavigationTutorial>(value)
                collector.emit(acSwipeNavigationTutorial)
            }
        })
    }
}
