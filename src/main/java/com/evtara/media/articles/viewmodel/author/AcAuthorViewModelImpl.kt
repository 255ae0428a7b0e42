/*
 * Builds the view model for one article author from ArticleViewData.Author: a name text, a
 * job-title text and a resizable image, each hidden when its source value is null. The composite
 * isHidden combines the three children's flags. When the author has a url, a click is passed to
 * the navigation listener together with the article analytics context.
 */
package com.evtara.media.articles.viewmodel.author

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcAuthorViewModelImpl(
    coroutineScope: CoroutineScope,
    author: ArticleViewData.Author,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext
) : VMDViewModelImpl(coroutineScope), AcAuthorViewModel {
    /**
     * Taken from the author's hash code and reused in the image key as author:<identifier>.
     */
    override val identifier = author.hashCode().toString()

    override val name: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) { bindFullName(author, it) }
    /**
     * The text is fixed at construction to the job title or an empty string; the callback only
     * sets visibility.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(author.jobTitle.orEmpty(), coroutineScope) { updateJobTitleVisibility(author, it) }
    override val image = AcResizableImageViewModelImpl(
        author.resizableImage,
        AcImageResource.AUTHOR_IMAGE_PLACEHOLDER,
        null,
        coroutineScope,
        "author:$identifier"
    ).apply {
        isHidden = author.resizableImage == null
    }

    override val onClick: (() -> Unit)? = author.url?.let { { openUrl(it) } }
    /**
     * Computed once at construction from the children's flags at that moment; code here never
     * updates it afterward.
     */
    override var isHidden = name.isHidden && title.isHidden && image.isHidden

    private fun openUrl(url: String) {
        navigationListener.navigateToUrl(url, analyticsContext)
    }

    companion object {
        private fun bindFullName(author: ArticleViewData.Author, textViewModelImpl: VMDTextViewModelImpl) {
            textViewModelImpl.text = author.fullName.orEmpty()
            textViewModelImpl.isHidden = author.fullName == null
        }

        private fun updateJobTitleVisibility(author: ArticleViewData.Author, textViewModelImpl: VMDTextViewModelImpl) {
            textViewModelImpl.isHidden = author.jobTitle == null
        }
    }
}
