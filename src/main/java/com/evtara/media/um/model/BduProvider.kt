package com.evtara.media.um.model

import kotlinx.serialization.Serializable

/**
 * Usable for serialization of UM BDU's provider.
 */
@Serializable
data class BduProvider(
    val id: String,
    val displayName: String,
    val logo: String,
    val url: String
)
