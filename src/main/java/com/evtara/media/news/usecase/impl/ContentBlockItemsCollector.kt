/*
 * Adapts one content block's stream of data states into the feed's result stream by wrapping each
 * state with that block's index, so downstream code can tell which block emitted it.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.FlowCollector

internal class ContentBlockItemsCollector(
    private val collector: FlowCollector<FeedResult.BlockContentItems>,
    private val index: Int,
) : FlowCollector<DataState<List<ContentFeedItemViewData>, Throwable>> {
    override suspend fun emit(value: DataState<List<ContentFeedItemViewData>, Throwable>) {
        // Every state is forwarded as it is, with no filtering.
        collector.emit(
            FeedResult.BlockContentItems(
                contentItems = value,
                index = index,
            ),
        )
    }
}
