/*
 * Callbacks for finishing login with an outcome, or for retrying a page.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.model.Token

internal interface BduLoginListener {
    fun navigateBack(success: Boolean, toastMessage: String? = null, token: Token.Value? = null)
    fun attemptRetry(attemptCount: Int, pageUrl: String)
}
