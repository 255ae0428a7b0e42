/*
 * The base controller for the BDU sign-in web view passes the tracker and the optional referring
 * page up, with "sign in" and the spread pair "bdu", "sign in" as fixed arguments.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmWebViewModelController

abstract class BduLoginViewModelController(analyticsUseCase: UmAnalyticsTracker, referringPage: String? = null) :
    UmWebViewModelController<BduLoginNavigationDelegate, BduLoginViewModel>(
        analyticsUseCase,
        referringPage,
        "sign in",
        *arrayOf("bdu", "sign in")
    )
