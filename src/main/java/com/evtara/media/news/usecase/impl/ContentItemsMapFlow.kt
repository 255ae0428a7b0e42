/*
 * Exposes a DataState flow of content feed items as a flow of FeedResult.ContentItems by routing
 * collection through ContentItemsMapCollector.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentItemsMapFlow(private val flow: Flow<DataState<List<ContentFeedItemViewData>, Throwable>>) : Flow<FeedResult.ContentItems> {

    /**
     * Upstream errors and completion pass through unchanged, and each upstream value becomes
     * exactly one wrapped result.
     */
    override suspend fun collect(collector: FlowCollector<FeedResult.ContentItems>) {
        this.flow.collect(ContentItemsMapCollector(collector))
    }
}
