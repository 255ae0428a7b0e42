package com.evtara.media.um.dtc.login

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

/**
 * Communicates internal navigation events from our DTC UX
 */
interface UmDTCLoginNavigationDelegate : UmBaseNavigationDelegate {

    /**
     * Navigates the user to a Plan selection screen.
     */
    fun navigateToPlanSelection()

    /**
     * Navigates the user back from the login flow to their pre-login point
     */
    fun navigateBack(loginSuccess: Boolean, token: Token.Value? = null)

    fun navigateToPlanList()

    /**
     * Takes an already-encoded string rather than a typed object, so the caller and the
     * destination screen must agree on its format, as with navigateToForgotPassword.
     */
    fun navigateToAccountConsolidation(serializedData: String)

    /**
     * Navigates the user to the forgot password flow
     */
    fun navigateToForgotPassword(serializedData: String)

    /**
     * Logs a non-fatal error
     */
    fun logNonFatal(throwable: Throwable)
}
