/*
 * Wraps each DataState of content feed items in a FeedResult.ContentItems and forwards it; unlike
 * the other collectors here, it carries no index.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.FlowCollector

class ContentItemsMapCollector(private val collector: FlowCollector<FeedResult.ContentItems>) : FlowCollector<DataState<List<ContentFeedItemViewData>, Throwable>> {

    /**
     * Each emit suspends until the downstream collector returns, so the upstream is paced by the
     * downstream consumer.
     */
    override suspend fun emit(value: DataState<List<ContentFeedItemViewData>, Throwable>) {
        collector.emit(FeedResult.ContentItems(value))
    }
}
