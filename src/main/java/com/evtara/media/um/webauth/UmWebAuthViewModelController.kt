/*
 * Base sign-in controller that fixes the delegate and view model types and reports analytics under
 * the "sign in" page section.
 */
package com.evtara.media.um.webauth

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmWebViewModelController

abstract class UmWebAuthViewModelController(
    analyticsUseCase: UmAnalyticsTracker
) : UmWebViewModelController<UmWebAuthNavigationDelegate, UmWebAuthViewModel>(analyticsUseCase, pageSection = "sign in")
