/*
 * Per-value step for ForYouFlow that turns each incoming DataState into a FeedResult.ForYou.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class ForYouFlowCollector(private val downstream: FlowCollector<FeedResult.ForYou>, private val index: Int) : FlowCollector<DataState<*, *>> {
    /**
     * Suspends until downstream has handled each result, and the same index is used for every
     * value.
     */
    override suspend fun emit(value: DataState<*, *>) = downstream.emit(FeedResult.ForYou(value, index))
}
