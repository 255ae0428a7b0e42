package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmEmailVerificationNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateBack(success: Boolean, token: Token.Value? = null)

    fun navigateToConfirmSubscription()
}
