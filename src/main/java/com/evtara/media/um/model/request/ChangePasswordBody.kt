/*
 * Serializable request body pairing the current password with its replacement.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordBody(
    val oldPassword: String,
    val newPassword: String,
)
