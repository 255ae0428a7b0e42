package com.evtara.media.news.usecase.impl

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class ContentBlockItemsCollector(
    private val collector: FlowCollector<FeedResult.BlockContentItems>,
    private val index: Int,
) : FlowCollector<DataState<Any>> {
    /**
     * Suspends until downstream accepts the item, so the source waits too. No state is dropped.
     */
    override suspend fun emit(value: DataState<Any>) {
        collector.emit(
            FeedResult.BlockContentItems(
                contentItems = value,
                index = index,
            ),
        )
    }
}
