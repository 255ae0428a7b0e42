package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/** Distributor name and system. */
@Serializable
data class ArcxpDistributor(
    val name: String? = null,
    val system: String? = null,
)
