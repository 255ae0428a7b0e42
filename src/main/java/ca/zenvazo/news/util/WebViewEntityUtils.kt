/*
 * Turns a list of recycler-view holder models into SimpleWebViewEntity objects for the web view,
 * keeping only holders whose content is a NewsArticlePresentationEntity. A first pass filters and
 * a second pass builds one entity per article, so the result keeps input order but may be shorter.
 */
package ca.zenvazo.news.util

import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity

object WebViewEntityUtils {
    @JvmStatic
    fun <T : BaseRecyclerViewHolderModel<C>, C : ContentPresentationEntity> convertToSimpleWebviewEntityList(
        newsArticlePresentationEntityList: List<T>
    ): List<SimpleWebViewEntity> {
        val newsArticleEntityList: MutableList<T> = ArrayList()
        for (holderModel in newsArticlePresentationEntityList) {
            // Other content types are dropped here, so the cast in the second loop cannot fail.
            if (holderModel.getContentValue() is NewsArticlePresentationEntity) {
                newsArticleEntityList.add(holderModel)
            }
        }

        val simpleWebViewEntityList: MutableList<SimpleWebViewEntity> = ArrayList()
        for (newsArticlePresentationEntity in newsArticleEntityList) {
            val newsArticle =
                newsArticlePresentationEntity.getContentValue() as NewsArticlePresentationEntity
            var simpleWebViewEntity: SimpleWebViewEntity? = null
            try {
                // The AMP URL is loaded and tracked, while the web URL serves the heartbeat and
                // sharing.
                simpleWebViewEntity = SimpleWebViewEntity.newBuilder()
                    .withUrl(newsArticle.articleAmpUrl)
                    .withTrackableUrl(newsArticle.articleAmpUrl)
                    .withHeartbeatUrl(newsArticle.articleWebUrl)
                    .withShareUrl(newsArticle.articleWebUrl)
                    .withShareSubject(newsArticle.shareSubject)
                    .withShareBody(newsArticle.shareBody)
                    .build()
            } catch (ignored: IllegalArgumentException) {
            }
            // If the builder throws IllegalArgumentException, the entity stays null and only that
            // article is left out.
            if (simpleWebViewEntity != null) {
                simpleWebViewEntityList.add(simpleWebViewEntity)
            }
        }
        return simpleWebViewEntityList
    }
}
