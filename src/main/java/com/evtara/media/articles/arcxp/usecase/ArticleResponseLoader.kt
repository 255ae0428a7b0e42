/*
 * Builds the article view data for one item response by delegating to buildArticleViewData. The
 * call combines the response with the collection items, section id, flow and brand captured at
 * construction.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

internal class ArticleResponseLoader(
    private val articleUseCase: AcArcXpArticleUseCase,
    private val items: List<ArcxpCollectionItem>,
    private val sectionId: String,
    private val flow: Flow<DataState<ArcxpItemResponse, Throwable>>,
    private val brand: AcBrand?
) {
    /**
     * Only itemResponse varies between calls, and brand may be null and is forwarded unchanged.
     */
    suspend fun load(itemResponse: ArcxpItemResponse): ArticleViewData = articleUseCase.buildArticleViewData(
        items,
        sectionId,
        flow,
        itemResponse,
        brand
    )
}
