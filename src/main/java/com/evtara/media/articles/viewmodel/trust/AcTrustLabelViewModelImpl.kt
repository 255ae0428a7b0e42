/*
 * Builds the trust label from optional label data. Each text view model falls back to an empty
 * string, and its binding block hides it when the source field is null or empty. The icon and the
 * "learn more" button are created whatever the data is. The button's action reaches the navigation
 * listener only when the label and its learn-more URL are both present.
 */
package com.evtara.media.articles.viewmodel.trust

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcTrustLabelViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: ArticleViewData.TrustViewData.Label?,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    i18n: I18N,
) : VMDViewModelImpl(coroutineScope), AcTrustLabelViewModel {

    /**
     * When viewData is null, the text is empty and the binding block hides the label.
     */
    override val label: VMDTextViewModel =
        VMDComponents.Text.withContent(
            viewData?.text ?: "",
            coroutineScope,
        ) { textViewModel -> hideIfNoText(viewData, textViewModel) }

    /**
     * The icon does not depend on viewData. Its accessibility text is the translated info-button
     * string.
     */
    override val icon: VMDImageViewModel =
        VMDComponents.Image.local(
            AcImageResource.TRUST_LABEL_MORE_INFORMATION_ICON,
            coroutineScope,
            i18n.get(AcKWordTranslation.AC_ACCESSIBILITY_INFO_BUTTON),
        )

    /**
     * The definition follows the same rule as the label, using the description field: it is hidden
     * when that field is null or empty.
     */
    override val definition: VMDTextViewModel =
        VMDComponents.Text.withContent(
            viewData?.description ?: "",
            coroutineScope,
        ) { textViewModel -> hideIfNoDescription(viewData, textViewModel) }

    /**
     * This button carries no hidden binding, so it stays visible even when viewData or its URL is
     * null.
     */
    override val learnMore: VMDButtonViewModel<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                i18n.get(AcKWordTranslation.AC_LEARN_MORE),
                AcImageResource.BIG_RIGHT_CHEVRON_ICON,
            ),
            coroutineScope,
        ) { button -> navigateToLearnMoreBinding(viewData, this, button) }

    companion object {
        private fun hideIfNoDescription(
            label: ArticleViewData.TrustViewData.Label?,
            viewModel: VMDTextViewModelImpl,
        ) {
            // Both null and "" count as missing, so an empty description is hidden rather than
            // shown blank.
            viewModel.setHidden(label?.description.isNullOrEmpty())
        }

        private fun hideIfNoText(
            label: ArticleViewData.TrustViewData.Label?,
            viewModel: VMDTextViewModelImpl,
        ) {
            viewModel.setHidden(label?.text.isNullOrEmpty())
        }

        private fun navigateToLearnMoreBinding(
            label: ArticleViewData.TrustViewData.Label?,
            viewModel: AcTrustLabelViewModelImpl,
            button: VMDButtonViewModelImpl<VMDTextImagePairContent>,
        ) {
            // The action block captures the label data as it was at construction. Changing it
            // later has no effect on the button.
            button.setActionBlock({ navigateToLearnMore(label, viewModel) })
        }

        private fun navigateToLearnMore(
            label: ArticleViewData.TrustViewData.Label?,
            viewModel: AcTrustLabelViewModelImpl,
        ) {
            // Navigation happens only when the label and its learnMoreUrl are both non-null.
            // Otherwise the tap does nothing.
            label?.learnMoreUrl?.let { url ->
                viewModel.navigationListener.navigateToUrl(url, viewModel.analyticsContext)
            }
        }
    }
}
