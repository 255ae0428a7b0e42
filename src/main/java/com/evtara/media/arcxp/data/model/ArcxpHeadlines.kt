/*
 * Decodes an optional basic headline and meta_title headline, each null when its JSON key is
 * missing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpHeadlines(
    val basic: String? = null,
    @SerialName("meta_title") val metaTitle: String? = null,
)
