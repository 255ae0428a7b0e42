/*
 * Adapts a flow of widths into a flow of body-content lists by routing each upstream value through
 * a BodyContentCollector bound to one collector.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.usecase.ArticleViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyContentFlow(
    private val flow: Flow<Number>,
    private val useCase: AcArcXpArticleUseCase,
    private val elements: List<ArcxpContentElement>,
    private val response: ArcxpItemResponse,
    private val url: String
) : Flow<List<ArticleViewData.BodyContent>> {
    /**
     * Each call collects the upstream flow anew with its own collector wrapper, so nothing is
     * shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<List<ArticleViewData.BodyContent>>) {
        flow.collect(BodyContentCollector(collector, useCase, elements, response, url))
    }
}
