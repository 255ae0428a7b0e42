package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * Video playlist data
 *
 * @property playlistItems List of promo items
 */
@Serializable
data class ArcxpVideoPlaylist(
    val playlistItems: List<ArcxpPromoItem> = emptyList()
)
