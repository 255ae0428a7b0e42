/*
 * Combines the per-item FeedResult flows into full collection view data, rebuilding it from the
 * latest value of every flow. The file-level suppression allows calling the internal
 * combineInternal from kotlinx.coroutines. Each collect starts a fresh combination. As with
 * combine, nothing is emitted until every flow has produced a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.usecase.FeedCollectionViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class FeedCollectionCombineFlow(
    private val flows: Array<Flow<FeedResult>>,
    private val impl: GetFeedCollectionUseCaseImpl,
    private val configuration: Configuration,
    private val page: FeedConfiguration.ConfigPage,
) : Flow<FeedCollectionViewData> {

    override suspend fun collect(collector: FlowCollector<FeedCollectionViewData>) {
        // Emits a rebuilt view data each time any of the item flows produces a new result
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls(flows.size) }
        ) { values ->
            val viewData = impl.buildCollectionViewData(configuration, page, values.toList())
            emit(viewData)
        }
    }
}
