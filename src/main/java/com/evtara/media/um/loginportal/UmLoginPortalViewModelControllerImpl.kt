/*
 * Builds the concrete login screen: a navigation bar showing a logo, and a view model with a
 * title, a subtitle, two two-label login buttons and a subscribe button. All text is looked up
 * from I18N once, at construction, and wrapped with just(). Each button's action calls a method on
 * navigationDelegate, reading it when the action runs rather than at construction. A delegate set
 * later is therefore still reached, and a null delegate makes the tap a no-op.
 */
package com.evtara.media.um.loginportal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoColorResource
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutableMultiLabelButtonViewModel
import com.evtara.media.um.viewmodel.component.mutable.multiLabelButton
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.ColorTransform
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

public class UmLoginPortalViewModelControllerImpl(
    i18N: I18N,
    colorResourceProvider: UmColorResourceProvider,
    analyticsTracker: UmAnalyticsTracker
) : UmLoginPortalViewModelController(analyticsTracker) {

    /**
     * Logo set here is fixed for the controller's lifetime; nothing else on this screen touches
     * the navigation bar.
     */
    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar { configureNavigationBar(this) }

    /**
     * Anonymous implementation so the bind and action helpers below stay private to the view model
     * while still reaching the outer controller's navigationDelegate.
     */
    override val viewModel: UmLoginPortalViewModel = object : MutableViewModel(), UmLoginPortalViewModel {
        override val titleLabel: MutableLabelViewModel = label { bindTitleLabel(i18N, this) }
        override val subtitleLabel: MutableLabelViewModel = label { bindSubtitleLabel(i18N, this) }
        // Built with apply rather than the multiLabelButton builder, but ends in the same shape as
        // the other login button: two labels plus a navigation action.
        override val dtcLoginMultiLabelButton = UmMutableMultiLabelButtonViewModel().apply {
            firstLabel = label { bindDtcFirstLabel(i18N, this) }
            secondLabel = label { bindDtcSecondLabel(i18N, this) }
            // The action context passed in is ignored; only the navigation call matters.
            action = ViewModelAction { onDtcLoginAction(it) }.just()
        }
        override val bduLoginMultiLabelButton: UmMutableMultiLabelButtonViewModel =
            multiLabelButton { configureBduLoginButton(i18N, this) }
        override val subscribeButton: MutableButtonViewModel =
            button { configureSubscribeButton(i18N, colorResourceProvider, this) }

        private fun configureBduLoginButton(i18N: I18N, viewModel: UmMutableMultiLabelButtonViewModel) {
            viewModel.firstLabel = label { bindBduFirstLabel(i18N, this) }
            viewModel.secondLabel = label { bindBduSecondLabel(i18N, this) }
            viewModel.action = ViewModelAction { onBduLoginAction(it) }.just()
        }

        private fun bindTitleLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_TITLE).just()
        }

        // The whole subscribe text is shown, and only the substring matching the action
        // translation is styled. For example, "Not a member? Subscribe" with action text
        // "Subscribe" would style just that word.
        private fun configureSubscribeButton(i18N: I18N, colorResourceProvider: UmColorResourceProvider, viewModel: MutableButtonViewModel) {
            val subscribeRegularText = i18N.get(UmKWordTranslation.LOGIN_PORTAL_SUBSCRIBE_LABEL)
            val colorSearchText = i18N.get(UmKWordTranslation.LOGIN_PORTAL_SUBSCRIBE_LABEL_ACTION)
            // Both translations must come from the same locale so the action text can actually be
            // located inside the full text.
            val range = subscribeRegularText.rangeOf(colorSearchText)
            // The same range gets two transforms, so the matched phrase is both bold and
            // brand-colored while the rest keeps the default style.
            viewModel.richText = RichText(
                subscribeRegularText,
                listOf(
                    RichTextRange(range, StyleTransform(StyleTransform.Style.BOLD)),
                    RichTextRange(range, ColorTransform(colorResourceProvider.getColor(UmZenvaZoColorResource.BRAND_TEXT_COLOR)))
                )
            ).just()
            viewModel.action = ViewModelAction { onSubscribeAction(it) }.just()
        }

        private fun bindSubtitleLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_SUBTITLE).just()
        }

        private fun bindBduFirstLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_BDU_FIRST_LABEL).just()
        }

        private fun bindBduSecondLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_BDU_SECOND_LABEL).just()
        }

        private fun onBduLoginAction(actionContext: Any?) {
            // Safe call: if no delegate is attached when the button fires, nothing happens.
            navigationDelegate?.navigateToBduLogin()
        }

        private fun bindDtcFirstLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_DTC_FIRST_LABEL).just()
        }

        private fun bindDtcSecondLabel(i18N: I18N, viewModel: MutableLabelViewModel) {
            viewModel.text = i18N.get(UmKWordTranslation.LOGIN_PORTAL_DTC_SECOND_LABEL).just()
        }

        private fun onDtcLoginAction(actionContext: Any?) {
            navigationDelegate?.navigateToDtcLogin()
        }

        private fun onSubscribeAction(actionContext: Any?) {
            navigationDelegate?.navigateToSubscribe()
        }
    }

    /**
     * Takes the builder's receiver and assigns the brand logo image resource to the bar.
     */
    private fun configureNavigationBar(navigationBarViewModel: MutableNavigationBarViewModel) {
        navigationBarViewModel.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
}
