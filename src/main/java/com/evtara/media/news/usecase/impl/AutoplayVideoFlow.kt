/*
 * Adapts a flow of DataState into FeedResult.AutoplayVideo values that all carry one fixed index.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoplayVideoFlow(private val source: Flow<DataState<*, *>>, private val index: Int) : Flow<FeedResult.AutoplayVideo> {
    override suspend fun collect(collector: FlowCollector<FeedResult.AutoplayVideo>) {
        // Every collect starts a new collection of the source with its own collector.
        source.collect(AutoplayVideoFlowCollector(collector, index))
    }
}
