/*
 * Drives the consolidation confirmation screen, where the view model's close button triggers a
 * single action that routes by navigationData.nextScreen through the navigation delegate. The
 * navigation bar shows the brand logo. The navigation bar model and the view model are built once
 * at construction, and the overriding getters return those same instances.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json

internal class UmAccountConsolidationConfirmationViewModelControllerImpl(
    analyticsUseCase: UmAnalyticsTracker,
    i18N: I18N,
    navigationData: UmAccountConsolidationConfirmationNavigationData,
    json: Json
) : UmAccountConsolidationConfirmationViewModelController(analyticsUseCase) {

    /**
     * just() turns the action into a publisher for the close button; each route does nothing while
     * navigationDelegate is null.
     */
    private val navigationAction = ViewModelAction {
        when (navigationData.nextScreen) {
            DTCLoginNextScreen.PLAN_SELECTION -> navigationDelegate?.navigateToPlanSelection()
            // GO_BACK returns the token carried in the navigation data.
            DTCLoginNextScreen.GO_BACK -> navigateBack(navigationData.token)
            DTCLoginNextScreen.PLAN_LIST -> navigationDelegate?.navigateToPlanList()
            // This route takes a string argument, so the nested consolidation data is encoded with
            // its own serializer through the injected Json.
            DTCLoginNextScreen.CONSOLIDATION -> navigationDelegate?.navigateToAccountConsolidation(
                json.encodeToString(
                    UmAccountConsolidationNavigationData.serializer(),
                    navigationData.accountConsolidationNavigationData
                )
            )
            DTCLoginNextScreen.DTC_LOGIN -> navigationDelegate?.navigateToDTCLogin()
        }
    }.just()

    private val navigationBarModel = navigationBar {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    private val viewModelImpl = UmAccountConsolidationConfirmationViewModelImpl(
        i18N = i18N,
        closeButtonAction = navigationAction
    )

    override val navigationBarViewModel: MutableNavigationBarViewModel
        get() = navigationBarModel

    override val viewModel: UmAccountConsolidationConfirmationViewModelImpl
        get() = viewModelImpl

    private fun navigateBack(token: Token.Value) = navigationDelegate?.navigateBack(token)
}
