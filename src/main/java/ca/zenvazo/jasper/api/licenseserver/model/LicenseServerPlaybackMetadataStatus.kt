package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * Model class for a playback metadata status returned by the license server.
 */
@Serializable
public data class LicenseServerPlaybackMetadataStatus(
    val success: Boolean,
    val message: String,
)
