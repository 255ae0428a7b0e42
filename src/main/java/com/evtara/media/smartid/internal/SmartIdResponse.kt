/*
 * Holds a decoded smart ID reply; the JSON key smart_id fills smartId.
 */
package com.evtara.media.smartid.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SmartIdResponse(
    val showConsentPopup: Boolean,
    @SerialName("smart_id") val smartId: String
)
