package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * API object used to denote an ad error to display on a video player
 * @param code Integer thats used as an error code
 * @param message Text message that describes the error
 *
 * ```json
 * {
 *     "code": 1234,
 *     "message": "Fancy Error Message"
 * }
 * ```
 */
@Serializable
data class LicenseServerTimelineAdError(
    val code: Int,
    val message: String,
)
