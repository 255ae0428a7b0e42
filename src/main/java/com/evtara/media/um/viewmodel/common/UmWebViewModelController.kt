/*
 * Forwards every constructor argument to the base controller for web view models; the vararg title
 * parts are spread with *, and trackPageView must be passed by name because it follows a vararg.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.WebViewModel

abstract class UmWebViewModelController<NavigationDelegate : UmBaseNavigationDelegate, VM : WebViewModel>(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
    pageSection: String,
    vararg pageTitleParts: String,
    trackPageView: Boolean = true
) : UmBaseViewModelController<NavigationDelegate, VM>(
    analyticsTracker,
    referringPage,
    pageSection,
    *pageTitleParts,
    trackPageView = trackPageView
)
