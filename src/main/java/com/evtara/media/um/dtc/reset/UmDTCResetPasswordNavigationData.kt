/*
 * Serializable navigation arguments for the reset password screen, carrying the account email.
 */
package com.evtara.media.um.dtc.reset

import kotlinx.serialization.Serializable

@Serializable
data class UmDTCResetPasswordNavigationData(
    val email: String
)
