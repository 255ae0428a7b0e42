package com.evtara.media.arcxp.data.model.embed.powerup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for video playlist config
 */
@Serializable
data class ArcxpVideoPlaylistConfig(
    @SerialName("playlist_uuid") val playlistUuid: String? = null,
    @SerialName("video_uuids") val videoIds: List<String>? = null
)
