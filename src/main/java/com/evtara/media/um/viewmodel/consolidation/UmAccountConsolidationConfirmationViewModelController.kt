/*
 * Fixes the base controller's types to the confirmation navigation delegate and view model, and
 * passes "sign in" with the spread "dtc" and "account consolidation confirmation" strings to it,
 * defaulting referringPage to null.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmAccountConsolidationConfirmationViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) :
    UmBaseViewModelController<UmAccountConsolidationConfirmationNavigationDelegate, UmAccountConsolidationConfirmationViewModel>(
        analyticsUseCase,
        referringPage,
        "sign in",
        *arrayOf(
            "dtc",
            "account consolidation confirmation"
        )
    )
