/*
 * Builds the email verification screen's navigation bar and view model, and turns the view model's
 * events into navigation. The controller passes itself to the view model as its listener, so web
 * links and the proceed action come back here and go to `navigationDelegate`. The view model
 * receives the controller's `cancellableManager`, which ties its subscriptions to the controller.
 * Every navigation call uses a safe call, so nothing happens while `navigationDelegate` is null.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import org.reactivestreams.Publisher

class UmEmailVerificationViewModelControllerImpl(
    private val navigationData: UmVerifyEmailNavigationData,
    verifyEmailUseCase: UmVerifyEmailUseCase,
    verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    emailVerificationStatusUseCase: UmEmailConfirmationStatusUseCase,
    i18N: I18N,
    analyticsTracker: UmAnalyticsTracker,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    language: Language,
    statePublisher: ApplicationStatePublisher
) : UmEmailVerificationViewModelController(analyticsTracker),
    UmEmailVerificationViewModelListener {

    /**
     * `applyBrandLogo` is handed to `navigationBar` as a function reference.
     */
    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar(::applyBrandLogo)

    override val viewModel: UmEmailVerificationViewModel = UmEmailVerificationViewModelImpl(
        cancellableManager = cancellableManager,
        navigationData = navigationData,
        verifyEmailUseCase = verifyEmailUseCase,
        verifyEmailErrorUseCase = verifyEmailErrorUseCase,
        emailVerificationStatusUseCase = emailVerificationStatusUseCase,
        i18N = i18N,
        analyticsTracker = analyticsTracker,
        listener = this,
        remoteConfiguration = remoteConfiguration,
        language = language,
        statePublisher = statePublisher
    )

    private fun applyBrandLogo(navigationBarViewModel: MutableNavigationBarViewModel) {
        navigationBarViewModel.navigationBarImage = UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO.imageResource()
    }

    /**
     * The URL arrives already translated by the view model, so it is forwarded unchanged.
     */
    override fun navigateToWebUrl(url: String) {
        navigationDelegate?.navigateToWebUrl(url)
    }

    /**
     * The route depends on the create-account options in the navigation data. For example, options
     * containing PERSIST_TOKEN lead to the subscription confirmation screen. Without that option,
     * the flow returns to the previous screen with success and the navigation data's token.
     */
    override fun proceed() {
        if (navigationData.createAccountOptions.contains(CreateAccountOptions.PERSIST_TOKEN)) {
            navigationDelegate?.navigateToConfirmSubscription()
        } else {
            navigationDelegate?.navigateBack(
                success = true,
                token = navigationData.token
            )
        }
    }
}
