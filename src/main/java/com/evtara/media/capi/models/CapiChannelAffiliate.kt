/*
 * Serializable channel affiliate; both keys must appear in the JSON, though either may be null.
 */
package com.evtara.media.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiChannelAffiliate(
    @SerialName("Code")
    val code: String?,
    @SerialName("Channel")
    val channel: String?
)
