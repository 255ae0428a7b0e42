/*
 * Decodes a response holding a required story plus related_stories, which becomes an empty list
 * when the key is missing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpItemResponse(
    val story: ArcxpItem,
    @SerialName("related_stories") val relatedStories: List<ArcxpItem> = emptyList(),
)
