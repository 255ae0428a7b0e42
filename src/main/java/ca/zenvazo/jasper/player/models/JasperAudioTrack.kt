/*
 * Serializable audio track: a required language and whether it carries described video.
 */
package ca.zenvazo.jasper.player.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperAudioTrack(
    val language: String,
    val isDescribedVideo: Boolean
)
