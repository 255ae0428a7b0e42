/*
 * Serializable body that pairs a nullable payload string with a required playback context.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerPayload(
    val payload: String?,
    val playbackContext: LicenseServerPlaybackContext,
)
