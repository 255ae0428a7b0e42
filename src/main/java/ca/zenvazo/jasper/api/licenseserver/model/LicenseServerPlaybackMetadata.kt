/*
 * Holds playback metadata decoded with kotlinx.serialization, mapping short JSON keys such as
 * playback and keyid onto descriptive property names.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the playback and timeline keys are present, while trickplay, keyid and
 * status fall back to null when absent.
 */
@Serializable
data class LicenseServerPlaybackMetadata(
    @SerialName("playback") val playbackManifestUrl: String,
    @SerialName("trickplay") val trickPlayManifestUrl: String? = null,
    @SerialName("keyid") val keyId: String? = null,
    @SerialName("timeline") val timeline: List<LicenseServerPlaybackMetadataSection>,
    @SerialName("status") val status: LicenseServerPlaybackMetadataStatus? = null
)
