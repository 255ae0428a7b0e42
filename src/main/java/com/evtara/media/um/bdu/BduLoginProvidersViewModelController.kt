/*
 * Fixes the analytics page section and title parts for the BDU provider-selection screen and
 * leaves web-auth navigation to subclasses.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class BduLoginProvidersViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<BduLoginProvidersNavigationDelegate, BduLoginProvidersViewModel>(
    analyticsUseCase,
    referringPage,
    pageSection = "sign in",
    pageTitleParts = arrayOf("bdu", "select provider")
) {

    /**
     * Called to decide whether the screen should move on to web authentication.
     */
    abstract fun handleWebAuthNavigation()
}
