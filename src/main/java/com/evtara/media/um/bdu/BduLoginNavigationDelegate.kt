package com.evtara.media.um.bdu

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface BduLoginNavigationDelegate : UmBaseNavigationDelegate {
    /**
     * Reads the finished page again later; the delay grows with [attemptCount].
     */
    fun attemptRetry(attemptCount: Int, pageUrl: String)

    /**
     * Leaves the provider's sign-in, with its outcome.
     */
    fun navigateBack(success: Boolean, toastMessage: String? = null, token: Token.Value? = null)
}
