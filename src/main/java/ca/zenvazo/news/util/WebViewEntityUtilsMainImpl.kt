/*
 * Turns a list of recycler view models into SimpleWebViewEntity items for article web views,
 * keeping only news articles and skipping any that cannot be built.
 */
package ca.zenvazo.news.util

import androidx.compose.runtime.internal.StabilityInferred
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object WebViewEntityUtilsMainImpl {

    /**
     * Order is kept and other content types are left out, so three items with one non-article give
     * at most two entities.
     */
    @JvmStatic
    fun <T : BaseRecyclerViewHolderModel<C>, C : ContentPresentationEntity> convertToSimpleWebviewEntityList(
        newsArticlePresentationEntityList: List<T>
    ): List<SimpleWebViewEntity> =
        newsArticlePresentationEntityList.filter { it.contentValue is NewsArticlePresentationEntity }.asSequence()
            .map { it.contentValue as NewsArticlePresentationEntity }
            .mapNotNull {
                // The AMP URL is loaded and tracked with extra parameters, while the web URL
                // serves for heartbeat and sharing.
                try {
                    SimpleWebViewEntity.newBuilder()
                        .withContentId(it.contentId)
                        .withUrl(it.articleAmpUrl)
                        .withTrackableUrl(ArticleWebviewUrlUtils.appendExtraParameters(it.articleAmpUrl))
                        .withHeartbeatUrl(it.articleWebUrl)
                        .withShareUrl(it.articleWebUrl)
                        .withShareSubject(it.shareSubject)
                        .withShareBody(it.shareBody)
                        .build()
                } catch (_: IllegalArgumentException) {
                    // An IllegalArgumentException drops only this article, not the whole list.
                    null
                }
            }.toList()
}
