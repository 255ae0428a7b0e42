/*
 * Navigation callbacks that the login portal screen calls to move to other sign-in or account
 * flows, or to return with a result.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmDTCLoginPortalNavigationDelegate: UmBaseNavigationDelegate {
    fun navigateToDtcLogin(serializedData: String)
    fun navigateToCreateAccount(serializedData: String)
    fun navigateToWebAuth()
    /**
     * Token is optional and defaults to null, so callers can report a result without one.
     */
    fun navigateBack(loginSuccess: Boolean, token: Token.Value? = null)
    fun navigateToBduLogin(serializedData: String?)
    fun logNonFatal(throwable: Throwable)
}
