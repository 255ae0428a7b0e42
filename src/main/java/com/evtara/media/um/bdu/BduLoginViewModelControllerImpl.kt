/*
 * This controller builds the BDU login view model with itself as the listener and its inherited
 * cancellable manager. It forwards the view model's retry and back requests to the navigation
 * delegate, and each call does nothing while no delegate is set. The referring page from the
 * navigation data goes to the base controller.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.dralanor.trikot.kword.I18N

internal class BduLoginViewModelControllerImpl(
    i18N: I18N,
    navigationData: BduLoginNavigationData,
    webViewUseCase: BduWebViewUseCase,
    errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker
) : BduLoginViewModelController(analyticsUseCase, navigationData.referringPage), BduLoginListener {
    override val viewModel: BduLoginViewModel = BduLoginViewModelImpl(
        i18N,
        navigationData,
        webViewUseCase,
        errorUseCase,
        this,
        cancellableManager
    )

    override fun attemptRetry(attemptCount: Int, pageUrl: String) {
        navigationDelegate?.attemptRetry(attemptCount, pageUrl)
    }

    /**
     * The success flag, the optional toast message and the optional token pass through unchanged.
     */
    override fun navigateBack(success: Boolean, toastMessage: String?, token: Token.Value?) {
        navigationDelegate?.navigateBack(success, toastMessage, token)
    }

    /**
     * The navigation bar shows only the brand logo image.
     */
    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
}
