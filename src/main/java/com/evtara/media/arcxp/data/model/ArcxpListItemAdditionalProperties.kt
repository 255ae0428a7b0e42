package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * A list item's additional properties: how far the item is indented (0 when absent).
 */
@Serializable
data class ArcxpListItemAdditionalProperties(
    val indent: Int? = null,
)
