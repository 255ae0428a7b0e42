/*
 * Builds the About view model and wires each button's action to the matching call on the
 * controller's navigation delegate.
 */
package com.evtara.media.news.sdk.viewmodel.about

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class AboutViewModelControllerImpl(
    i18N: I18N
) : AboutViewModelController() {

    override val viewModel: AboutViewModelImpl = AboutViewModelImpl(
        i18N = i18N,
        aboutButtonAction = ViewModelAction {
            // The delegate is read when the button fires, not when the view model is built, so a
            // delegate set later is still used. If no delegate is set, or the weak reference to it
            // is gone, the tap does nothing.
            navigationDelegate?.navigateToAbout()
        }.just(),
        termsAndConditionsButtonAction = ViewModelAction {
            navigationDelegate?.navigateToTermsAndConditions()
        }.just(),
        privacyPolicyButtonAction = ViewModelAction {
            navigationDelegate?.navigateToPrivacyPolicy()
        }.just(),
        accessibilityButtonAction = ViewModelAction {
            navigationDelegate?.navigateToAccessibility()
        }.just()
    )
}
