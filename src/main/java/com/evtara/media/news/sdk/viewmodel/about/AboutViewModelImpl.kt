/*
 * Holds the four About buttons as mutable button view models. Each button's title comes from an
 * i18N lookup, and its action is the publisher the controller passes in.
 */
package com.evtara.media.news.sdk.viewmodel.about

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class AboutViewModelImpl(
    private val i18N: I18N,
    private val aboutButtonAction: Publisher<ViewModelAction>,
    private val termsAndConditionsButtonAction: Publisher<ViewModelAction>,
    private val privacyPolicyButtonAction: Publisher<ViewModelAction>,
    private val accessibilityButtonAction: Publisher<ViewModelAction>,
) : MutableViewModel(), AboutViewModel {

    /**
     * The button is exposed as the read-only ButtonViewModel type, and its text and action are
     * assigned only in this apply block.
     */
    override val aboutButton: ButtonViewModel = MutableButtonViewModel().apply {
        // The title is looked up once, when the view model is constructed. It is then wrapped with
        // just() into a publisher of that single value.
        text = i18N[KWordTranslation.ABOUT_ABOUT_BUTTON_TITLE].just()
        // The action publisher is used as given; AboutViewModelControllerImpl supplies one that
        // emits a single navigation action.
        action = aboutButtonAction
    }

    override val termsAndConditionsButton: ButtonViewModel = MutableButtonViewModel().apply {
        text = i18N[KWordTranslation.ABOUT_TERMS_AND_CONDITIONS_BUTTON_TITLE].just()
        action = termsAndConditionsButtonAction
    }

    override val privacyPolicyButton: ButtonViewModel = MutableButtonViewModel().apply {
        text = i18N[KWordTranslation.ABOUT_PRIVACY_POLICY_BUTTON_TITLE].just()
        action = privacyPolicyButtonAction
    }

    override val accessibilityButton: ButtonViewModel = MutableButtonViewModel().apply {
        text = i18N[KWordTranslation.ABOUT_ACCESSIBILITY_BUTTON_TITLE].just()
        action = accessibilityButtonAction
    }
}
