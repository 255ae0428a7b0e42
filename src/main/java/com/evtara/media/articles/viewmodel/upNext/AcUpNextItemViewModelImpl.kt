/*
 * Builds the view model for one up-next article tile from an up-next entry and the list of related
 * articles. The article id is the identifier, the image and description become child view models,
 * and actionBlock wraps the tap handling. A tap first passes the article id, a fresh copy of the
 * related list, the collection id and the analytics context to the caller's callback. It then
 * reports the shelf item to the analytics receiver.
 */
package com.evtara.media.articles.viewmodel.upNext

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcUpNextItemViewModelImpl(
    coroutineScope: CoroutineScope,
    articleData: ArticleViewData.UpNextArticle,
    relatedContent: List<AcRelatedArticle>,
    onItemTapped: (
        articleId: String,
        alternateRelatedContent: List<AcRelatedArticle>,
        papiService: String,
        context: AcAnalyticsContext.ArticleContext
    ) -> Unit,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    analyticsReceiver: AcAnalyticsReceiver,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope), AcUpNextItemViewModel {

    override val identifier: String = articleData.articleId
    /**
     * The image child's key is the article id prefixed with upNext:, and UP_NEXT_PLACEHOLDER is
     * passed as its placeholder resource.
     */
    override val image: AcResizableImageViewModel =
        AcResizableImageViewModelImpl(
            articleData.resizableImage,
            AcImageResource.UP_NEXT_PLACEHOLDER,
            null,
            coroutineScope,
            "upNext:$identifier"
        )

    /**
     * A null description becomes empty text, and the trailing block hides the text view model when
     * the description is null or empty; the flag is set once here and never updated.
     */
    override val description: VMDTextViewModel =
        VMDComponents.Text.withContent(
            articleData.description ?: "",
            coroutineScope
        ) {
            updateDescriptionHidden(articleData, this)
        }
    /**
     * Each invocation reruns the tap handling with the values captured at construction.
     */
    override val actionBlock: () -> Unit = {
        handleItemTapped(
            onItemTapped,
            articleData,
            relatedContent,
            analyticsContext,
            analyticsReceiver,
            i18N
        )
    }

    private fun handleItemTapped(
        onItemTapped: (
            articleId: String,
            alternateRelatedContent: List<AcRelatedArticle>,
            papiService: String,
            context: AcAnalyticsContext.ArticleContext
        ) -> Unit,
        articleData: ArticleViewData.UpNextArticle,
        relatedContent: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        analyticsReceiver: AcAnalyticsReceiver,
        i18N: I18N
    ) {
        val articleId = articleData.articleId
        // Copies each related article before handing the list to the callback
        val newRelatedContent = relatedContent.map {
            AcRelatedArticle(
                id = it.id,
                imageUrl = it.imageUrl,
                title = it.title,
                type = it.type
            )
        }
        // The callback runs before the analytics event, so if it throws, no event is sent.
        onItemTapped(
            articleId,
            newRelatedContent,
            articleData.papiCollectionId,
            analyticsContext
        )
        // The item's place in the shelf comes from the entry's index, while the shelf itself is
        // always reported at position 0 and titled with the translated up-next label.
        analyticsReceiver.onArticleShelfContentViewed(
            context = analyticsContext,
            articleTitle = articleData.articleId,
            articleDescription = articleData.description ?: "",
            shelfTitle = i18N.get(AcKWordTranslation.AC_UP_NEXT),
            modulePoweredBy = "up_next-${analyticsContext.id}",
            shelfPosition = 0,
            shelfItemPosition = articleData.index,
            shelfContentPapiUuid = articleData.papiCollectionId
        )
    }

    private fun updateDescriptionHidden(articleData: ArticleViewData.UpNextArticle, viewModel: VMDTextViewModelImpl) {
        viewModel.isHidden = articleData.description.isNullOrEmpty()
    }
}
