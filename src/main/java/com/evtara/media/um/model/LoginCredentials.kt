/*
 * Email and password pair that kotlinx.serialization can encode and decode.
 */
package com.evtara.media.um.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginCredentials(
    val email: String,
    val password: String
)
