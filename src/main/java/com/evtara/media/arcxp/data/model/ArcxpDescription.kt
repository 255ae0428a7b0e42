package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/** Text description block. */
@Serializable
data class ArcxpDescription(
    val basic: String? = null,
)
