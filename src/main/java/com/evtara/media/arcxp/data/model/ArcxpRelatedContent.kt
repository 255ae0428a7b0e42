package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * Elements an editor attached to a story (sponsor embeds, video playlists...).
 */
@Serializable
data class ArcxpRelatedContent(
    val basic: List<ArcxpContentElement> = emptyList(),
)
