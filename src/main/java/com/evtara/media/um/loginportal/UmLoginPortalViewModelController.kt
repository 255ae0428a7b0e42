/*
 * Sets the base controller's navigation-delegate and view-model types, passing it the tracker,
 * optional referring page and the fixed strings "sign in" and "select type".
 */
package com.evtara.media.um.loginportal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

public abstract class UmLoginPortalViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmLoginPortalNavigationDelegate, UmLoginPortalViewModel>(
    analyticsTracker,
    referringPage,
    "sign in",
    *arrayOf("select type")
)
