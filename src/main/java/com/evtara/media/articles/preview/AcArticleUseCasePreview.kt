/*
 * Supplies fixed article data for previews. Whatever the arguments are, getArticleData returns a
 * flow that emits a single data state holding one sample article. Only articleId is passed
 * through, so the id shown matches the one requested. Related articles, advertisement path, body
 * width, refresh flag and brand override are all ignored.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTime
import korlibs.time.nowLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AcArticleUseCasePreview: AcArticleUseCase {


    override fun getArticleData(articleId: String, relatedArticles: List<AcRelatedArticle>, advertisementPathOverride: String?, bodyContentWidth: Flow<Float>, forceRefresh: Boolean, brandOverride: AcBrand?): Flow<DataState<ArticleViewData, Throwable>> {
        // The flow is typed as DataState.Data, so it emits only the data case, never loading or
        // error, and completes after that one emission. The publication date is read from the
        // local clock on each call, and the body, banner, advertisement and extra lists are all
        // empty.
        return flowOf<DataState.Data<ArticleViewData, Throwable>>(
            DataState.data(
                ArticleViewData(
                    id = articleId,
                    defaultTitle = "NHL | Toronto Maple Leafs",
                    imageUrl = "https://images.example/ImageProvider/AssetImage?seoId=166-nhl-mapleleafs",
                    imageAlternateText = "http://images.example/ImageProvider/AssetImage?seoid=nhl-mapleleafs-alt",
                    title = "Maple leafs lose Stanley cup finals cup to Canadiens in 4",
                    publicationDate = DateTime.nowLocal(),
                    bodyComponentViewData = emptyList(),
                    premiumBannerEmbedComponentViewData = emptyList(),
                    advertisements = flowOf(emptyList()),
                    extra = emptyList(),
                    deepLink = "https://news.example/nhl/toronto-maple-leafs-place-john-klingberg-on-long-term-injured-reserve-1.2039932",
                )
            )
        )
    }
}
