package com.evtara.media.um.dtc.login

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

/**
 * View model controller for the DTC login page
 */
abstract class UmDTCLoginViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmDTCLoginNavigationDelegate, UmDTCLoginViewModel>(
    analyticsTracker = analyticsUseCase,
    referringPage = referringPage,
    pageSection = "sign in",
    pageTitleParts = arrayOf("dtc", "sign in", "password")
) {
    /**
     * Whether the login screen is forced to portrait orientation
     */
    abstract val forcePortraitMode: Boolean
}
