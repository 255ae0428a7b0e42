/*
 * Maps six snake_case JSON keys onto optional camelCase properties. Every property defaults to
 * null, so any subset of the keys decodes.
 */
package com.evtara.media.arcxp.data.model.embed.powerup

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.arcxp.data.model.embed.leaderprofile.ArcxpLeaderProfileData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property equals its null default when unset, so kotlinx.serialization leaves it out of
 * encoded output unless the Json instance enables encodeDefaults.
 */
@Serializable
data class ArcxpCustomPowerupConfig(
    @SerialName("video_playlist")
    val videoPlaylist: ArcxpVideoPlaylistConfig? = null,
    @SerialName("embed_html")
    val embedHtml: String? = null,
    @SerialName("embed_script")
    val embedScript: String? = null,
    @SerialName("embed_type")
    val embedType: String? = null,
    @SerialName("leader_profile")
    val leaderProfile: ArcxpLeaderProfileData? = null,
    @SerialName("feed_link")
    val feedLink: ArcxpFeedLink? = null
)
