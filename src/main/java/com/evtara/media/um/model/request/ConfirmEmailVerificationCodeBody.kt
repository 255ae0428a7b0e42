/*
 * Serializable request body holding one verification code to confirm an email.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmEmailVerificationCodeBody(
    val verificationCode: String,
)
