/*
 * Groups a token, email, verification status and account options into one kotlinx-serializable
 * value.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import kotlinx.serialization.Serializable

/**
 * Decoded input that lacks createAccountOptions yields an empty list.
 */
@Serializable
data class UmVerifyEmailNavigationData(
    val token: Token.Value,
    val email: String,
    val status: UmEmailVerificationStatus,
    val createAccountOptions: List<CreateAccountOptions> = emptyList()
)
