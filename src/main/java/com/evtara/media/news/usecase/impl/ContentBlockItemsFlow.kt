/*
 * Presents one content block's data-state flow as a flow of indexed block results. Collecting it
 * collects the source flow and passes each value through ContentBlockItemsCollector, which tags
 * the value with this index.
 */
package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.news.usecase.ContentFeedItemViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentBlockItemsFlow(
    private val flow: Flow<DataState<List<ContentFeedItemViewData>, Throwable>>,
    private val index: Int,
) : Flow<FeedResult.BlockContentItems> {
    override suspend fun collect(collector: FlowCollector<FeedResult.BlockContentItems>) {
        flow.collect(
            ContentBlockItemsCollector(
                collector = collector,
                index = index,
            ),
        )
    }
}
