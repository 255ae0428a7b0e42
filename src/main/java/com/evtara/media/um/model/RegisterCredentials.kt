/*
 * Bundles email, password and phone into one serializable value.
 */
package com.evtara.media.um.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterCredentials(
    val email: String,
    val password: String,
    val phone: String,
)
