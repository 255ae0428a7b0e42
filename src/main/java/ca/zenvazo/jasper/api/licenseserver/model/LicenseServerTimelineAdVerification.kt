/*
 * Serializable holder of three nullable strings, each of which may decode as null.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

@Serializable
data class LicenseServerTimelineAdVerification(
    val vendorKey: String?,
    val url: String?,
    val parameters: String?
)
