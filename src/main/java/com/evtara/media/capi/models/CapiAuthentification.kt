/*
 * Serializable authentication block; a missing Required or Resources key decodes as false or an
 * empty list.
 */
package com.evtara.media.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiAuthentification(
    @SerialName("Required")
    val required: Boolean = false,
    @SerialName("Resources")
    val resources: List<CapiResource> = emptyList()
)
