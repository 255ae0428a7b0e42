/*
 * Callbacks the sign-in web flow raises: a retry request with its attempt number and page, and the
 * final login outcome.
 */
package com.evtara.media.um.webauth

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmWebAuthNavigationDelegate : UmBaseNavigationDelegate {

    fun attemptRetry(attemptCount: Int, pageUrl: String)
    fun handleResponse(success: Boolean, toastMessage: String? = null, token: Token.Value? = null)
}
