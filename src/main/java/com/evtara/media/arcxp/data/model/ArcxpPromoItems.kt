package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The promo art of a content: the basic item, and the lead art shown when basic gives nothing.
 */
@Serializable
data class ArcxpPromoItems(
    val basic: ArcxpPromoItem? = null,
    @SerialName("lead_art") val leadArt: ArcxpPromoItem? = null,
)
