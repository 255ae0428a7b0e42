/*
 * Base controller for the account consolidation screen. It binds the navigation delegate and view
 * model types, and fixes the analytics page section and title parts that it passes to the shared
 * base controller.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

@Suppress("EmptyDefaultConstructor", "LongParameterList")
abstract class UmAccountConsolidationViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmAccountConsolidationNavigationDelegate, UmAccountConsolidationViewModel>(
    analyticsTracker = analyticsUseCase,
    referringPage = referringPage,
    pageSection = "sign in",
    pageTitleParts = arrayOf("dtc", "account consolidation")
)
