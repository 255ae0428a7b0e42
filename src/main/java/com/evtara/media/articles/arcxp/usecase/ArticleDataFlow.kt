/*
 * Turns each state emitted by an item-response flow into a state carrying ArticleViewData by
 * wrapping the downstream collector in ArticleDataFlowCollector. Nothing runs until collect is
 * called, and each collect call subscribes to source again, so every collector gets its own pass.
 * The separate flow argument is never collected here; it is only handed on to the use case.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleDataFlow(
    private val source: Flow<DataState<ArcxpItemResponse, Throwable>>,
    private val articleUseCase: AcArcXpArticleUseCase,
    private val items: List<ArcxpCollectionItem>,
    private val sectionId: String,
    private val flow: Flow<DataState<ArcxpItemResponse, Throwable>>,
    private val brand: AcBrand?,
    private val documentId: String
) : Flow<DataState<ArticleViewData, Throwable>> {
    override suspend fun collect(collector: FlowCollector<DataState<ArticleViewData, Throwable>>) {
        source.collect(
            ArticleDataFlowCollector(
                collector,
                articleUseCase,
                items,
                sectionId,
                flow,
                brand,
                documentId
            )
        )
    }
}
