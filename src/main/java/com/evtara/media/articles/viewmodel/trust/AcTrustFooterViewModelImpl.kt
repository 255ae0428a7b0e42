/*
 * Builds the article's trust footer: three text-and-icon buttons that each open a URL from the
 * footer data through the navigation listener. The whole footer is hidden when no footer data is
 * given. Each button is also hidden on its own when its URL is null. All three buttons are made by
 * one factory method, which sets the accessibility label and attaches the hiding and navigation
 * through the companion helpers.
 */
package com.evtara.media.articles.viewmodel.trust

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.displayName
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

class AcTrustFooterViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    private val i18n: I18N,
    trustViewDataFooter: ArticleViewData.TrustViewData.Footer?,
    brand: AcBrand,
) : VMDViewModelImpl(coroutineScope), AcTrustFooterViewModel {

    /**
     * The init block runs before the button properties below are built. The hidden state is a
     * constant flow, so it is set once from the constructor data and never changes.
     */
    init {
        bindHidden(flowOf(trustViewDataFooter == null))
    }

    override val reportAnError =
        createFooterButton(
            i18n.get(AcKWordTranslation.AC_TRUST_REPORT_AN_ERROR),
            AcImageResource.TRUST_REPORT_AN_ERROR_ICON,
            trustViewDataFooter?.reportAnErrorUrl,
        )

    override val editorialStandards =
        createFooterButton(
            i18n.get(AcKWordTranslation.AC_TRUST_EDITORIAL_STANDARDS),
            AcImageResource.TRUST_EDITORIAL_STANDARDS_ICON,
            trustViewDataFooter?.editorialStandardsUrl,
        )

    /**
     * Unlike the other two labels, this text is built with `t` rather than `get`, filling the
     * "brand" placeholder with the brand's display name resolved through the same I18N.
     */
    override val whyTrustUs: VMDButtonViewModelImpl<VMDTextImagePairContent> =
        createFooterButton(
            i18n.t(
                AcKWordTranslation.AC_TRUST_WHY_TRUST_US,
                "brand" to brand.displayName(i18n),
            ),
            AcImageResource.TRUST_WHY_TRUST_US_ICON,
            trustViewDataFooter?.whyTrustUsUrl,
        )

    /**
     * Gives each button an accessibility label made of its visible text followed by the "opens in
     * browser" translation in parentheses. For example, text T and translation O give "T (O)".
     */
    private fun createFooterButton(
        text: String,
        imageResource: AcImageResource,
        url: String?,
    ): VMDButtonViewModelImpl<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                text,
                imageResource,
                "$text (${i18n.get(AcKWordTranslation.AC_ACCESSIBILITY_OPENS_IN_BROWSER)})",
            ),
            coroutineScope,
        ) { button -> bindFooterButton(url, this, button) }

    /**
     * The helpers get the view model as an argument so that they can reach its private listener
     * and analytics context.
     */
    companion object {
        // Hides the button when no URL is available
        private fun bindFooterButton(
            url: String?,
            viewModel: AcTrustFooterViewModelImpl,
            button: VMDButtonViewModelImpl<VMDTextImagePairContent>,
        ) {
            // Each tap sends the URL together with this article's analytics context to the
            // navigation listener.
            button.setActionBlock { navigateIfUrl(url, viewModel) }
            button.bindHidden(flowOf(url == null))
        }

        private fun navigateIfUrl(
            url: String?,
            viewModel: AcTrustFooterViewModelImpl,
        ) {
            // A null URL makes the tap do nothing.
            url?.let {
                viewModel.navigationListener.navigateToUrl(it, viewModel.analyticsContext)
            }
        }
    }
}
