/*
 * Abstract base for the create-password screen controller, passing the analytics tracker, an
 * optional referring page and four fixed strings to UmBaseViewModelController.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmCreatePasswordViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
) : UmBaseViewModelController<UmCreatePasswordNavigationDelegate, UmCreatePasswordViewModel>(
    analyticsTracker,
    referringPage,
    "sign up", "create account", "phone number", "password",
)
