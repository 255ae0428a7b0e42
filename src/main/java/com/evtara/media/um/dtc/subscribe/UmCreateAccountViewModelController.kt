/*
 * Abstract base binding the create-account delegate and view model types, passing fixed analytics
 * page section and title parts; referringPage defaults to null.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmCreateAccountViewModelController(analyticsTracker: UmAnalyticsTracker, referringPage: String? = null) : UmBaseViewModelController<UmCreateAccountNavigationDelegate, UmCreateAccountViewModel>(
    analyticsTracker = analyticsTracker,
    referringPage = referringPage,
    pageSection = "sign up",
    pageTitleParts = arrayOf("create account", "email")
)
