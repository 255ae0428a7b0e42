/*
 * Serializable data class that carries first name, last name and phone number strings as one
 * request body.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateUserInfoBody(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String
)
