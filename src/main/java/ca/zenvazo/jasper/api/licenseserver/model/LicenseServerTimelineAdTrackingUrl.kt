/*
 * Serializable name/value string pair; decoding fails when either field is missing.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerTimelineAdTrackingUrl(
    val name: String,
    val value: String
)
