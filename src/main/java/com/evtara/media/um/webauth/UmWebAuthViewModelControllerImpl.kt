/*
 * Builds the sign-in view model and acts as its listener, so every event the view model raises
 * passes through this controller. Each callback is forwarded unchanged to the current
 * navigationDelegate. While no delegate is set, events are dropped rather than queued.
 */
package com.evtara.media.um.webauth

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.WebAuthWebViewUseCase
import org.reactivestreams.Publisher

class UmWebAuthViewModelControllerImpl(
    analyticsUseCase: UmAnalyticsTracker,
    navigationData: UMWebAuthNavigationData,
    authenticationUseCase: WebAuthWebViewUseCase,
    errorUseCase: UmErrorUseCase,
    remoteConfiguration: Publisher<UmRemoteConfiguration>
) : UmWebAuthViewModelController(analyticsUseCase), UmWebAuthNavigationDelegate {
    /**
     * Passing this makes the controller the view model's listener. The inherited
     * cancellableManager ties the view model's subscriptions to the controller's lifetime.
     */
    override val viewModel: UmWebAuthViewModel = UmWebAuthViewModelImpl(
        navigationData,
        authenticationUseCase,
        errorUseCase,
        this,
        remoteConfiguration,
        cancellableManager
    )

    /**
     * The attempt number arrives already incremented by the view model; the first retry is 1.
     */
    override fun attemptRetry(attemptCount: Int, pageUrl: String) {
        navigationDelegate?.attemptRetry(attemptCount, pageUrl)
    }
    override fun handleResponse(success: Boolean, toastMessage: String?, token: Token.Value?) {
        navigationDelegate?.handleResponse(success, toastMessage, token)
    }
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }
    override fun navigateToWebUrl(url: String) {
        navigationDelegate?.navigateToWebUrl(url)
    }
    override fun showDialog(serializedData: String) {
        navigationDelegate?.showDialog(serializedData)
    }
}
