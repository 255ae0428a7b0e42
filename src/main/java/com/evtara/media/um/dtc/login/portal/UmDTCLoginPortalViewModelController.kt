/*
 * Abstract controller base that binds the DTC login portal delegate and view model to the shared
 * base controller, passing along the analytics tracker and referring page.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

/**
 * Template view model controller for DTC login
 */
abstract class UmDTCLoginPortalViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmDTCLoginPortalNavigationDelegate, UmDTCLoginPortalViewModel>
    (analyticsUseCase, referringPage, "sign in", *arrayOf("dtc", "sign in", "email")) {
    /**
     * Subclasses decide how web authentication navigation is carried out.
     */
    abstract fun handleWebAuthNavigation()
    abstract val forcePortraitMode: Boolean
}
