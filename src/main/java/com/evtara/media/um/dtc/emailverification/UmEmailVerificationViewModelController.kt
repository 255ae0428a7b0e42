/*
 * Binds the email verification navigation delegate and view model to the base controller, fixing
 * the page section to "modal" and the title parts to "email verification", with an optional
 * referring page.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmEmailVerificationViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
) : UmBaseViewModelController<UmEmailVerificationNavigationDelegate, UmEmailVerificationViewModel>(
    analyticsTracker = analyticsTracker,
    referringPage = referringPage,
    pageSection = "modal",
    pageTitleParts = arrayOf("email verification")
)
