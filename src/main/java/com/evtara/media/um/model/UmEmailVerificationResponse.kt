/*
 * Pairs an email verification status with a set token, never NotSet.
 */
package com.evtara.media.um.model

data class UmEmailVerificationResponse(
    val token: Token.Value,
    val status: UmEmailVerificationStatus,
)
