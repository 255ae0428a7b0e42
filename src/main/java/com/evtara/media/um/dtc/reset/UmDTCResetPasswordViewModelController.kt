/*
 * Abstract controller base that ties the reset password delegate and view model to the shared base
 * controller and adds no members.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmDTCResetPasswordViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmDTCResetPasswordNavigationDelegate, UmDTCResetPasswordViewModel>
(analyticsUseCase, referringPage, "sign in", *arrayOf("dtc", "forget password"))
