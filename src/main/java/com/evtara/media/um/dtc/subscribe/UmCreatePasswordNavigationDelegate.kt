package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmCreatePasswordNavigationDelegate : UmBaseNavigationDelegate {
    /**
     * Leaves the account's creation; [token] is the new account's when it succeeded.
     */
    fun navigateBack(success: Boolean, token: Token.Value? = null)

    fun navigateToConfirmSubscription()

    /**
     * [serializedData] is a UmVerifyEmailNavigationData as JSON.
     */
    fun navigateToEmailConfirmation(serializedData: String)
}
