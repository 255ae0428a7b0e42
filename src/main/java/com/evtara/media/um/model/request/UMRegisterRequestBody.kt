/*
 * Serializable data class that carries an email, a password and a phone number as one request
 * body.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
internal data class UMRegisterRequestBody(
    val email: String,
    val password: String,
    val phoneNumber: String
)
