package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/** Author credit list. */
@Serializable
data class ArcxpCredits(
    val by: List<ArcxpAuthor> = emptyList(),
)
