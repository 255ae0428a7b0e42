/*
 * Per-value step for AutoplayVideoFlow that turns each incoming DataState into a
 * FeedResult.AutoplayVideo.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

class AutoplayVideoFlowCollector(private val downstream: FlowCollector<FeedResult.AutoplayVideo>, private val index: Int) : FlowCollector<DataState<*, *>> {
    /**
     * Suspends until downstream has handled each result, and the same index is used for every
     * value.
     */
    override suspend fun emit(value: DataState<*, *>) = downstream.emit(FeedResult.AutoplayVideo(value, index))
}
