/*
 * Deserializes a registration reply carrying an id, an email, a bdu flag and a raw verification
 * status string that is exposed as an enum.
 */
package com.evtara.media.um.model.response

import com.evtara.media.um.model.UmEmailVerificationStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UmAccountRegistrationResponse(
    val id: String,
    val email: String,
    val bdu: Boolean,
    @SerialName("emailVerificationStatus") private val rawEmailVerificationStatus: String,
) {
    /**
     * Recomputed on each read by passing the raw string to UmEmailVerificationStatus.valueFor;
     * nothing is cached.
     */
    @Suppress("UNUSED")
    internal val emailVerificationStatus: UmEmailVerificationStatus
        get() = UmEmailVerificationStatus.valueFor(rawEmailVerificationStatus)
}
