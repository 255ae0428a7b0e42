/*
 * Bundles a token, an email address and that address's verification status into one value.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus

data class UmRegisterViewData(
    val token: Token.Value,
    val email: String,
    val status: UmEmailVerificationStatus
)
