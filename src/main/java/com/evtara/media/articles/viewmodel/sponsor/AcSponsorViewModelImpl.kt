/*
 * Builds the sponsor view model from an article's sponsor data and hides the whole view when the
 * article has none. The logo follows the isDark flow and switches between the dark and light logo
 * URLs on each emission. The label hides itself when its text is blank. The action passes the
 * sponsor URL and the article's analytics context to the navigation listener. All sponsor fields
 * are read from articleViewData once, at construction.
 */
package com.evtara.media.articles.viewmodel.sponsor

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcSponsorViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    articleViewData: ArticleViewData,
    isDark: Flow<Boolean>
) : VMDViewModelImpl(coroutineScope), AcSponsorViewModel {

    override val logo: VMDImageViewModel
    override val label: VMDTextViewModel
    override val actionBlock: (() -> Unit)?

    init {
        // When sponsorData is null, the view is hidden, but the logo, label and action are still
        // built, and their sponsor lookups fall back to null or an empty string.
        isHidden = articleViewData.sponsorData == null

        logo = VMDImageViewModelImpl(coroutineScope).also { image ->
            image.contentDescription = articleViewData.sponsorData?.name
            // Each emission of isDark picks one URL, so true gives logoDark and false gives
            // logoLight. A missing sponsor or logo yields a Remote descriptor with a null URL.
            image.bindImage(isDark.map { dark -> VMDImageDescriptor.Remote(selectLogoUrl(dark, articleViewData.sponsorData)) })
        }
        // The block receives the created text view model, which lets the label's visibility be set
        // from the same sponsor data.
        label = VMDComponents.Text.withContent(articleViewData.sponsorData?.label ?: "", coroutineScope) { label ->
            updateLabelVisibility(articleViewData, label)
        }
        // The lambda is always assigned, so actionBlock is never null in this class. Running it
        // when there is no sponsor URL does nothing.
        actionBlock = { navigateToSponsorUrl(articleViewData, this) }
    }

    private fun selectLogoUrl(isDark: Boolean, sponsorData: ArticleViewData.SponsorData?): String? = if (isDark) {
        sponsorData?.logoDark
    } else {
        sponsorData?.logoLight
    }

    companion object {

        private fun updateLabelVisibility(articleViewData: ArticleViewData, label: VMDTextViewModelImpl) {
            // A null, empty or whitespace-only label such as "  " is hidden.
            label.isHidden = articleViewData.sponsorData?.label.isNullOrBlank()
        }

        /**
         * Because this function sits in the companion object, it reaches the private listener and
         * analytics context through the view model instance passed in.
         */
        private fun navigateToSponsorUrl(articleViewData: ArticleViewData, sponsorViewModel: AcSponsorViewModelImpl) {
            articleViewData.sponsorData?.url?.let { url ->
                sponsorViewModel.navigationListener.navigateToUrl(url, sponsorViewModel.analyticsContext)
            }
        }
    }
}
