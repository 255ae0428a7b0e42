/*
 * Serializable playback context with four required integer ids; the remaining fields default to
 * null when missing from decoded input.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerPlaybackContext(
    val contentId: Int,
    @SerialName("contentpackageId")
    val contentPackageId: Int,
    val platformId: Int,
    val destinationId: Int,
    val gl: String? = null,
    val jwt: String? = null,
    val ownerName: String? = null,
    val deviceId: String? = null,
    val experienceInfo: List<String>? = null,
)
