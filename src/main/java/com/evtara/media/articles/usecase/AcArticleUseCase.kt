/*
 * Declares how one article's view data is requested: as a flow of data states, built from related
 * articles, an optional ad path override and a stream of body content widths.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

public interface AcArticleUseCase {
    public fun getArticleData(
        articleId: String,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        bodyContentWidth: Flow<Float>,
        forceRefresh: Boolean = false,
        brandOverride: AcBrand? = null,
    ): Flow<DataState<ArticleViewData, Throwable>>
}
