/*
 * Receives each item-response state and forwards one mapped state downstream. Data is converted
 * through ArticleResponseLoader and errors through ArticleErrorMapper, and mapDataSuspend combines
 * the two.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.extensions.mapDataSuspend
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleDataFlowCollector(
    private val collector: FlowCollector<DataState<ArticleViewData, Throwable>>,
    private val articleUseCase: AcArcXpArticleUseCase,
    private val items: List<ArcxpCollectionItem>,
    private val sectionId: String,
    private val flow: Flow<DataState<ArcxpItemResponse, Throwable>>,
    private val brand: AcBrand?,
    private val documentId: String
) : FlowCollector<DataState<ArcxpItemResponse, Throwable>> {
    override suspend fun emit(value: DataState<ArcxpItemResponse, Throwable>) {
        // The loader and mapper are rebuilt on every emit from the same constructor values, so
        // they carry no state from one emission to the next.
        val articleResponseLoader = ArticleResponseLoader(
            articleUseCase = articleUseCase,
            items = items,
            sectionId = sectionId,
            flow = flow,
            brand = brand
        )
        val mapError = ArticleErrorMapper(
            articleUseCase = articleUseCase, documentId = documentId
        )
        // mapDataSuspend receives the data conversion first and the error conversion second, both
        // as function references.
        val mapResult = value.mapDataSuspend(
            articleResponseLoader::load, mapError::map
        )
        // One value goes downstream for each upstream value, in the same order, because this emit
        // suspends until the downstream collector returns.
        this.collector.emit(mapResult)
    }
}
